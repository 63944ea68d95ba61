/*
 * Maps each concrete goods class to the IPurchaseCommand that buys it. The map is filled once in
 * the constructor. Keys are exact Class objects, so a get with a class that is not listed, a
 * subclass included, returns null. HintGoods and AdviceGoods use HelpPurchaseCommand, while the
 * pack classes use PackPurchaseCommand. Each put creates its own command object.
 */
package com.velnenix.escapeaction.scenes.shop.command;

import com.velnenix.escapeaction.scenes.shop.goods.Advice104Goods;
import com.velnenix.escapeaction.scenes.shop.goods.Advice38Goods;
import com.velnenix.escapeaction.scenes.shop.goods.AdviceGoods;
import com.velnenix.escapeaction.scenes.shop.goods.AdvicePackGoods;
import com.velnenix.escapeaction.scenes.shop.goods.CoinsGoods;
import com.velnenix.escapeaction.scenes.shop.goods.HintGoods;
import com.velnenix.escapeaction.scenes.shop.goods.HintPackGoods;
import com.velnenix.escapeaction.scenes.shop.goods.MasterGoods;
import com.velnenix.escapeaction.scenes.shop.goods.MasterPackGoods;
import com.velnenix.escapeaction.scenes.shop.goods.TimeGoods;
import com.velnenix.escapeaction.scenes.shop.goods.TimePackGoods;

import java.util.HashMap;

public class PurchaseCommandHashmap extends HashMap<Class, IPurchaseCommand> {
    public PurchaseCommandHashmap() {
        super();
        init();
    }

    private void init() {
        this.put(HintGoods.class, new HelpPurchaseCommand());
        this.put(AdviceGoods.class, new HelpPurchaseCommand());
        this.put(MasterGoods.class, new MasterPurchaseCommand());
        this.put(TimeGoods.class, new TimePurchaseCommand());
        // PurchaseCoinsCommand keeps its sender and goods in fields, so this one instance is
        // shared by every coin purchase made through this map.
        this.put(CoinsGoods.class, new PurchaseCoinsCommand());
        // All four pack classes go to PackPurchaseCommand, which casts the goods to PackGoods.
        this.put(HintPackGoods.class, new PackPurchaseCommand());
        this.put(AdvicePackGoods.class, new PackPurchaseCommand());
        this.put(MasterPackGoods.class, new PackPurchaseCommand());
        this.put(TimePackGoods.class, new PackPurchaseCommand());
        // These commands cast the sender to Stage38 or Stage104, so these goods must be bought
        // from that stage.
        this.put(Advice38Goods.class, new Advice38PurchaseCommand());
        this.put(Advice104Goods.class, new Advice104PurchaseCommand());
    }
}
