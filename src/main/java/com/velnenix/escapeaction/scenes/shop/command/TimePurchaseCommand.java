/*
 * Buys extra time. When the goods are affordable, it plays the buy sound, shows the item as
 * purchased, adds the TimeGoods' extra time to the current stage, charges the price and marks the
 * goods as bought.
 */
package com.velnenix.escapeaction.scenes.shop.command;

import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.shop.goods.Goods;
import com.velnenix.escapeaction.scenes.shop.goods.TimeGoods;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

public class TimePurchaseCommand implements IPurchaseCommand {
    @Override
    public boolean onPurchaseAction(IPurchaseCallBack sender, Goods goods) {
        // When the goods are affordable, Constants.currentStage must be a ChallengeRoom and the
        // goods a TimeGoods. Both are cast before any money is taken.
        if (sender.isCanBuy(goods)) {
            SoundsEnum.BUY_ITEM.play();
            sender.showAsPurchased(goods.getId());
            ((ChallengeRoom)Constants.currentStage).addExtraTime(((TimeGoods)goods).getExtraTime());
            sender.takeMoney(goods.getPrice());
            goods.setPurchased(true);
            return true;
        }
        return false;
    }
}
