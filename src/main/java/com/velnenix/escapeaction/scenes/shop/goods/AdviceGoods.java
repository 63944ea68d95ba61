/*
 * Advice shop item of type ADVICE priced 60 that holds help text; GoodsView draws its "AdvicePic"
 * picture in the large fixed frame.
 */
package com.velnenix.escapeaction.scenes.shop.goods;

import com.velnenix.escapeaction.objects.StringsResources;

public class AdviceGoods extends HelpGoods{
	
	public AdviceGoods(String helpText) {
		super(GoodsType.ADVICE,  helpText);
        name = StringsResources.ADVICE_GOODS_NAME;
        description = StringsResources.ADVICE_GOODS_DESCRIPTION;
        price = 60;
        textureName = "Advice";
	}
}
