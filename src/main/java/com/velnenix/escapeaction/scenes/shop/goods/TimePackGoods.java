/*
 * Time pack priced 4530 with its own texture and label; idOfPackItems is TIME3, the third time
 * level code.
 */
package com.velnenix.escapeaction.scenes.shop.goods;

import com.velnenix.escapeaction.objects.StringsResources;

public class TimePackGoods extends PackGoods {
    public TimePackGoods() {
        super(GoodsType.TIME_PACK);
        name = StringsResources.TIME_PACK_NAME;
        description = StringsResources.TIME_PACK_DESCRIPTION;
        price = 4530f;
        idOfPackItems = GoodsType.TIME3;
        textureName = "ShopTime";
        label = StringsResources.TIME_PACK_LABEL;
    }
}
