/*
 * Holds the shop catalogue. The constructor builds four pack goods and six coin goods, and
 * SKU-to-SkuDetails billing data is supplied later through setSkuDetailsMap. The constructor hands
 * the coin list to PurchaseInfo.init, and getCoinsGoodBySku finds coin goods by SKU. A static
 * field points at the most recently constructed model; getInstance creates a model only when none
 * has been built yet.
 */
package com.velnenix.escapeaction.scenes.shop;

import com.android.billingclient.api.SkuDetails;
import com.velnenix.escapeaction.scenes.shop.goods.AdvicePackGoods;
import com.velnenix.escapeaction.scenes.shop.goods.CoinsGoods;
import com.velnenix.escapeaction.scenes.shop.goods.HintPackGoods;
import com.velnenix.escapeaction.scenes.shop.goods.MasterPackGoods;
import com.velnenix.escapeaction.scenes.shop.goods.PackGoods;
import com.velnenix.escapeaction.scenes.shop.goods.TimePackGoods;
import com.velnenix.escapeaction.scenes.shop.utils.PurchaseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainShopModel {
    /**
     * The map starts empty, so getSkuDetailsBySku returns null for every SKU until
     * setSkuDetailsMap replaces it.
     */
    private Map<String, SkuDetails> mSkuDetailsMap = new HashMap<>();
    private ArrayList<CoinsGoods> moneyGoods;
    private ArrayList<PackGoods> packGoods;
	
	private static MainShopModel instance;
	
	public MainShopModel()
	{
		packGoods = new ArrayList<>();

        packGoods.add(new HintPackGoods());
        packGoods.add(new AdvicePackGoods());
        packGoods.add(new MasterPackGoods());
        packGoods.add(new TimePackGoods());

		moneyGoods = new ArrayList<>();
		
		CoinsGoods tmp;
        // The arguments are the coin amount, a false flag, the listed price and the store SKU.
        // Each pair of lines adds one pack, from 100 coins at 0.99 up to 20000 coins at 49.99.
        tmp = new CoinsGoods(100, false, 0.99f, PurchaseSKUs.SKU_COINS1);
		moneyGoods.add(tmp);

		tmp = new CoinsGoods(300, false, 1.99f, PurchaseSKUs.SKU_COINS2);
		moneyGoods.add(tmp);

		tmp = new CoinsGoods(1000, false, 4.99f, PurchaseSKUs.SKU_COINS3);
		moneyGoods.add(tmp);

		tmp = new CoinsGoods(2500, false, 9.99f, PurchaseSKUs.SKU_COINS4);
		moneyGoods.add(tmp);

		tmp = new CoinsGoods(6000, false, 19.99f, PurchaseSKUs.SKU_COINS5);
		moneyGoods.add(tmp);

		tmp = new CoinsGoods(20000, false, 49.99f, PurchaseSKUs.SKU_COINS6);
		moneyGoods.add(tmp);

        // The list goes to PurchaseInfo only here, so a list set later through setMoneyGoods is
        // not passed to init.
        PurchaseInfo.init(moneyGoods);
        // The game's model (GameModel's) is the one the billing commands reach, so that a second
        // instance does not init the purchases again after they were loaded.
        instance = this;
	}

    public void setSkuDetailsMap(final Map<String, SkuDetails> skuDetailsMap) {
        mSkuDetailsMap = skuDetailsMap;
    }

    public SkuDetails getSkuDetailsBySku(String sku) {
        return mSkuDetailsMap.get(sku);
    }

    public ArrayList<CoinsGoods> getMoneyGoods() {
		return moneyGoods;
	}

	public void setMoneyGoods(ArrayList<CoinsGoods> moneyGoods) {
		this.moneyGoods = moneyGoods;
	}

	public ArrayList<PackGoods> getPackGoods() {
		return packGoods;
	}

	public void setPackGoods(ArrayList<PackGoods> packGoods) {
		this.packGoods = packGoods;
	}

	/**
	 * The last model made (the game's), or a new one on the first call.
	 */
	public static MainShopModel getInstance() {
		if (instance == null)
			instance = new MainShopModel();
		return instance;
	}

    /**
     * A linear scan that returns the first coin item whose SKU equals productId, or null if none
     * matches. The id is the receiver of equals, so a null productId throws NullPointerException.
     */
    public CoinsGoods getCoinsGoodBySku(String productId) {
        for (CoinsGoods moneyGood : moneyGoods) {
            if (productId.equals(moneyGood.getSku())) {
                return moneyGood;
            }
        }
        return null;
    }
}
