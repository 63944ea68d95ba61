/*
 * Shop advice item built on AdviceGoods, keeping its help text and setting the advice name,
 * description, price 60 and "Advice" texture.
 */
package com.velnenix.escapeaction.scenes.shop.goods;

import com.velnenix.escapeaction.objects.StringsResources;

public class Advice104Goods extends AdviceGoods{

	public Advice104Goods(String helpText) {
		super(helpText);
        name = StringsResources.ADVICE_GOODS_NAME;
        description = StringsResources.ADVICE_GOODS_DESCRIPTION;
        price = 60;
        textureName = "Advice";
	}
}
