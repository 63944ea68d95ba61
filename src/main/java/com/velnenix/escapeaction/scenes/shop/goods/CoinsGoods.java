/*
 * Coin bundle of type COINS that keeps a coin amount, an ad-free flag, a price and a store SKU. It
 * can later be given the billing library's SkuDetails for that SKU. getPrice and setPrice are
 * overridden to read and write the price field declared in this class.
 */
package com.velnenix.escapeaction.scenes.shop.goods;

import com.android.billingclient.api.SkuDetails;

public class CoinsGoods extends Goods {
    protected float coins;
    protected float price;
    protected String sku;
    protected boolean isAdFree;
    /**
     * Null until setSkuDetails is called, because the constructor never sets it.
     */
    protected SkuDetails skuDetails;

    public boolean isAdFree() {
        return isAdFree;
    }

    public String getSku() {
        return sku;
    }

    public void setSkuDetails(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public float getCoins() {
        return coins;
    }

    public void setCoins(float coins) {
        this.coins = coins;
    }

    @Override
    public float getPrice() {
        return price;
    }

    @Override
    public void setPrice(float price) {
        this.price = price;
    }

    public CoinsGoods(float coins, boolean isAdFree, float price, String sku) {
        super(GoodsType.COINS);
        this.coins = coins;
        this.isAdFree = isAdFree;
        this.price = price;
        this.sku = sku;
    }
}
