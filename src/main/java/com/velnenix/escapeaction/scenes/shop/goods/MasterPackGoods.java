/*
 * Master pack priced 12760, with a book texture and label, whose idOfPackItems is the MASTER type
 * code.
 */
package com.velnenix.escapeaction.scenes.shop.goods;

import com.velnenix.escapeaction.objects.StringsResources;

public class MasterPackGoods extends PackGoods {
    public MasterPackGoods() {
        super(GoodsType.MASTER_PACK);
        name = StringsResources.MASTER_PACK_NAME;
        description = StringsResources.MASTER_PACK_DESCRIPTION;
        price = 12760f;
        idOfPackItems = GoodsType.MASTER;
        textureName = "ShopBook";
        label = StringsResources.MASTER_PACK_LABEL;
    }
}
