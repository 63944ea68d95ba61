/*
 * Buys a pack. After the affordability check, it uses Saver to record the pack's item id as
 * purchased for level indices 0 through 99, then charges the price and marks the pack as bought.
 * onForcePurchaseAction grants the same unlocks with no check, no sound, no screen update and no
 * charge.
 */
package com.velnenix.escapeaction.scenes.shop.command;

import com.velnenix.escapeaction.scenes.shop.goods.Goods;
import com.velnenix.escapeaction.scenes.shop.goods.PackGoods;
import com.velnenix.escapeaction.utils.Saver;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

public class PackPurchaseCommand implements IPurchaseCommand {

    @Override
    public boolean onPurchaseAction(IPurchaseCallBack sender, Goods goods) {
        if (sender.isCanBuy(goods)) {
            SoundsEnum.BUY_ITEM.play();
            sender.showAsPurchased(goods.getId());
            // The goods must be a PackGoods, or this cast throws.
            PackGoods packGoods = (PackGoods) goods;

            // Indices 0 to 99 are written, which is 100 entries for the same item id.
            for (int i = 0; i < 100; i++) {
                Saver.saveLevelPurchase(i, packGoods.getIdOfPackItems(), true);
            }

            sender.takeMoney(packGoods.getPrice());
            packGoods.setPurchased(true);
            return true;
        }
        return false;
    }

    /**
     * Always returns true and takes no money, so callers decide when granting for free is correct.
     */
    public boolean onForcePurchaseAction(Goods goods) {
            PackGoods packGoods = (PackGoods) goods;

            for (int i = 0; i < 100; i++) {
                Saver.saveLevelPurchase(i, packGoods.getIdOfPackItems(), true);
            }

            packGoods.setPurchased(true);
            return true;
    }

}
