/*
 * Time item whose extra time is either a percentage bonus or, when it is -1, unlimited time; the
 * description is chosen to match.
 */
package com.velnenix.escapeaction.scenes.shop.goods;

import com.velnenix.escapeaction.objects.StringsResources;

public class TimeGoods extends Goods {

	private int extraTime;
	
	public int getExtraTime() {
		return extraTime;
	}

	public void setExtraTime(int extraTime) {
		this.extraTime = extraTime;
	}

	public TimeGoods(int type, int level, int price, int extraTime) {
		super(type);
        name = StringsResources.TIME_GOODS_NAME;
		if (extraTime == -1) {
			description = StringsResources.TIME_GOODS_INFINITY_DESCRIPTION;
		} else {
			// A value such as 25 is appended directly after the description text.
			description = StringsResources.TIME_GOODS_DESCRIPTION + extraTime;
		}
		this.price = price;
		this.extraTime = extraTime;
		// Level 2 gives "Time2"; GoodsView drops the trailing digit, so every level loads
		// "TimePic".
		textureName = "Time" + level;
	}

}
