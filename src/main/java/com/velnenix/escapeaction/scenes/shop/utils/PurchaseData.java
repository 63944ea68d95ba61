/*
 * Per-offer purchase record: the coin offer it belongs to, how many times it was bought, and when
 * it was last bought, in milliseconds. The count and the time both start at zero.
 */
package com.velnenix.escapeaction.scenes.shop.utils;

import com.velnenix.escapeaction.scenes.shop.goods.CoinsGoods;

public class PurchaseData {
		
	private long purchaseLastTime;
	private int numberOfPurchases;
	private CoinsGoods coinsGoods;
	
	public PurchaseData(CoinsGoods cg) {
		coinsGoods = cg;
	}

	public long getPurchaseLastTime() {
		return purchaseLastTime;
	}

	public void setPurchaseLastTime(long purchaseLastTime) {
		this.purchaseLastTime = purchaseLastTime;
	}

	public int getNumberOfPurchases() {
		return numberOfPurchases;
	}

	public void setNumberOfPurchases(int numberOfPurchases) {
		this.numberOfPurchases = numberOfPurchases;
	}
	
	/**
	 * Called once per completed purchase of this offer.
	 */
	public void increaseNumberOfPurchases() {
		numberOfPurchases++;		
	}

	public CoinsGoods getCoinsGoods() {
		return coinsGoods;
	}
}
