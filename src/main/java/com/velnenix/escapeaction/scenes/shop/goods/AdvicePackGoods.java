/*
 * Advice pack priced 5850, with a label and scroll texture, whose idOfPackItems points at the
 * ADVICE type code used by single advice items.
 */
package com.velnenix.escapeaction.scenes.shop.goods;

import com.velnenix.escapeaction.objects.StringsResources;

public class AdvicePackGoods extends PackGoods {
    public AdvicePackGoods() {
        super(GoodsType.ADVICE_PACK);
        name = StringsResources.ADVICE_PACK_NAME;
        description = StringsResources.ADVICE_PACK_DESCRIPTION;
        price = 5850f;
        idOfPackItems = GoodsType.ADVICE;
        textureName = "ShopScroll";
        label = StringsResources.ADVICE_PACK_LABEL;
    }
}
