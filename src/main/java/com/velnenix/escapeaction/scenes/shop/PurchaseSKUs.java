/*
 * String constants for the store product IDs of six coin packs, with a parallel set of sale IDs
 * numbered 1 to 6. MainShopModel builds CoinsGoods from the regular IDs, and getCoinsGoodBySku
 * matches incoming product IDs against them exactly.
 */
package com.velnenix.escapeaction.scenes.shop;

public class PurchaseSKUs {
	public static final String SKU_COINS1 = "com.velnenix.escapeaction.newcoins1";
	public static final String SKU_COINS2 = "com.velnenix.escapeaction.newcoins2";
	public static final String SKU_COINS3 = "com.velnenix.escapeaction.newcoins3";
	public static final String SKU_COINS4 = "com.velnenix.escapeaction.newcoins4";
	public static final String SKU_COINS5 = "com.velnenix.escapeaction.newcoins5";
	public static final String SKU_COINS6 = "com.velnenix.escapeaction.newcoins6";

	/**
	 * Each sale ID pairs with the regular constant of the same number.
	 */
	public static final String SKU_COINS1_SALE = "com.velnenix.escapeaction.salecoins1";
	public static final String SKU_COINS2_SALE = "com.velnenix.escapeaction.salecoins2";
	public static final String SKU_COINS3_SALE = "com.velnenix.escapeaction.salecoins3";
	public static final String SKU_COINS4_SALE = "com.velnenix.escapeaction.salecoins4";
	public static final String SKU_COINS5_SALE = "com.velnenix.escapeaction.salecoins5";
	public static final String SKU_COINS6_SALE = "com.velnenix.escapeaction.salecoins6";
}
