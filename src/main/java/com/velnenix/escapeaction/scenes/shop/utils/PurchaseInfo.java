/*
 * Keeps one purchase record per coin offer in a shared static array. init must run first and sizes
 * the array to the given offers. Each completed purchase is then reported by SKU, which updates
 * its record, calls Saver.savePurchaseInfo and checks the coin-total achievements. isDonator reads
 * the same array to tell whether any purchase falls within the last week.
 */
package com.velnenix.escapeaction.scenes.shop.utils;

import com.velnenix.escapeaction.scenes.CoreScene;
import com.velnenix.escapeaction.scenes.achievements.AchievementsManager;
import com.velnenix.escapeaction.scenes.achievements.AchievementsPopup;
import com.velnenix.escapeaction.scenes.achievements.AchievementsType;
import com.velnenix.escapeaction.scenes.shop.goods.CoinsGoods;
import com.velnenix.escapeaction.utils.Saver;
import com.velnenix.escapeaction.vo.Constants;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;

public class PurchaseInfo {
	
	public static PurchaseData[] purchaseDatas;
	
	public static void init(ArrayList<CoinsGoods> goods) {		
		purchaseDatas = new PurchaseData[goods.size()];
		for(int i = 0; i < goods.size(); i++) {
			purchaseDatas[i] = new PurchaseData(goods.get(i));
		}
	}
	
	public static void setPurchaseData(String SKU) {
		PurchaseData data = null;
		// The first record whose SKU matches, ignoring case, wins. An unknown SKU changes nothing
		// and saves nothing.
		for(int i = 0; i < purchaseDatas.length; i++) {
			if(purchaseDatas[i].getCoinsGoods().getSku().equalsIgnoreCase(SKU)) {
				data = purchaseDatas[i];
				break;
			}
		}
		if(data != null) {
			data.setPurchaseLastTime(System.currentTimeMillis());
			data.increaseNumberOfPurchases();
			Saver.savePurchaseInfo();
			checkAchievements(data);
		}
		
	}

	private static void checkAchievements(PurchaseData data) {
		Scene current = Constants.defaultEngine.getScene();
		// Achievements are checked only when the engine's current scene is a CoreScene, since the
		// popup comes from that scene.
		if(current instanceof CoreScene) {
			CoreScene scene = (CoreScene) current;
			AchievementsPopup popup = scene.getAchievementsPopUp();
			// For example, a 100-coin pack bought 3 times plus a 250-coin pack bought once gives
			// 550. That unlocks PURCHASE2 and PURCHASE1 but not PURCHASE3.
			float numOfCoins = getNumberOfBoughtCoins();
			// Each threshold is tested on its own, so a total of 1000 or more unlocks all three.
			if(numOfCoins >= 1000) {
				AchievementsManager.getInstance().unlockAchievement(AchievementsType.PURCHASE3_ACHIEVEMENT, popup);
			}
			if(numOfCoins >= 500) {
				AchievementsManager.getInstance().unlockAchievement(AchievementsType.PURCHASE2_ACHIEVEMENT, popup);
			}
			if(numOfCoins >= 100) {
				AchievementsManager.getInstance().unlockAchievement(AchievementsType.PURCHASE1_ACHIEVEMENT, popup);
			}
		}
	}

	private static float getNumberOfBoughtCoins() {
		float res = 0;
		for(int i = 0; i < purchaseDatas.length; i++) {
			res += purchaseDatas[i].getCoinsGoods().getCoins() * purchaseDatas[i].getNumberOfPurchases();
		}
		return res;
	}	
	
	/**
	 * maxTime starts at 0, so with no purchases or an empty array the difference far exceeds a
	 * week and the result is false.
	 */
	public static boolean isDonator() {
		long maxTime = 0; 
		for(int i = 0; i < purchaseDatas.length; i++) {
			if(purchaseDatas[i].getPurchaseLastTime() > maxTime) {
				maxTime = purchaseDatas[i].getPurchaseLastTime();
			}
		}
		return System.currentTimeMillis() - maxTime < 604800000;  //  604800000 - one week 
	}
}
