/*
 * Advice item with the same settings as AdviceGoods; its type code stays ADVICE, as set by the
 * parent constructor.
 */
package com.velnenix.escapeaction.scenes.shop.goods;

import com.velnenix.escapeaction.objects.StringsResources;

public class Advice38Goods extends AdviceGoods{

	public Advice38Goods(String helpText) {
		super(helpText);
        name = StringsResources.ADVICE_GOODS_NAME;
        description = StringsResources.ADVICE_GOODS_DESCRIPTION;
        price = 60;
        textureName = "Advice";
	}
}
