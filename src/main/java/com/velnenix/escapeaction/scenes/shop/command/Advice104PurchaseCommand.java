/*
 * Buys the advice item for a Stage104 screen. If the sender says the goods are affordable, it
 * plays the buy sound, shows the item as purchased and its help, activates the stage hint, charges
 * the price and marks the goods as bought.
 */
package com.velnenix.escapeaction.scenes.shop.command;

import com.velnenix.escapeaction.scenes.shop.goods.Goods;
import com.velnenix.escapeaction.scenes.stages.Stage104;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

public class Advice104PurchaseCommand implements IPurchaseCommand {
    @Override
    public boolean onPurchaseAction(IPurchaseCallBack sender, Goods goods) {
        // The sender must be a Stage104 because it is cast to one. A false answer leaves the
        // money, the goods and the stage unchanged.
        if (sender.isCanBuy(goods)) {
            SoundsEnum.BUY_ITEM.play();
            sender.showAsPurchased(goods.getId());
            sender.showHelp(goods.getId());
            ((Stage104)sender).activateHint();
            sender.takeMoney(goods.getPrice());
            goods.setPurchased(true);
            return true;
        }
        return false;
    }
}
