/*
 * Hint pack priced 1576, with an envelope texture and label, whose idOfPackItems is the HINT type
 * code.
 */
package com.velnenix.escapeaction.scenes.shop.goods;

import com.velnenix.escapeaction.objects.StringsResources;

public class HintPackGoods extends PackGoods {
    public HintPackGoods() {
        super(GoodsType.HINT_PACK);
        name = StringsResources.HINT_PACK_NAME;
        description = StringsResources.HINT_PACK_DESCRIPTION;
        price = 1576f;
        idOfPackItems = GoodsType.HINT;
        textureName = "ShopEnvelope";
        label = StringsResources.HINT_PACK_LABEL;
    }
}
