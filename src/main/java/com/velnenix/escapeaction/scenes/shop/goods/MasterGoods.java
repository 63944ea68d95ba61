/*
 * Shop item with kind code 2, a price of 150 and the texture name Master, which also carries a
 * hint text read through getHelpText.
 */
package com.velnenix.escapeaction.scenes.shop.goods;

import com.velnenix.escapeaction.objects.StringsResources;

public final class MasterGoods extends Goods {
    public final String helpText;

    public MasterGoods() {
        super(2);
        // Same value the super call stored, so getId returns 2.
        kind = 2;
        name = StringsResources.MASTER_GOODS_NAME;
        description = StringsResources.MASTER_GOODS_DESCRIPTION;
        price = 150f;
        // showHint sizes its text buffer to this text.
        this.helpText = StringsResources.MASTER_HINT;
        textureName = "Master";
    }

    public String getHelpText() {
        return this.helpText;
    }
}
