/*
 * Hint item of type HINT priced 10 with texture "Hint"; GoodsView switches its help-text font at
 * 20 characters.
 */
package com.velnenix.escapeaction.scenes.shop.goods;

import com.velnenix.escapeaction.objects.StringsResources;

public class HintGoods extends HelpGoods {

    public HintGoods(String helpText) {
        super(GoodsType.HINT, helpText);
        name = StringsResources.HINT_GOODS_NAME;
        description = StringsResources.HINT_GOODS_DESCRIPTION;
        price = 1 * 10;
        textureName = "Hint";
    }
}
