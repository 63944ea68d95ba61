/*
 * Fills a static sparse map from the multiples of ten 10 through 230 to integers once, at class
 * load. Keys 10 to 100 map to 5 to 14 and keys 110 to 230 map to 24 to 36, each step of ten adding
 * one, so 150 gives 28. A lookup for any other key returns SparseIntArray's default: 0 from
 * get(key), or the given fallback from get(key, fallback).
 */
package game.achievement;

import android.util.SparseIntArray;

/**
 * Constant lookup table, filled once in the static initializer.
 */
public abstract class RewardTable {
	/**
	 * 22 is only the starting capacity; the 23 entries put below make the array grow.
	 */
	public final static SparseIntArray rewardIcons = new SparseIntArray(22);
	static {
		RewardTable.rewardIcons.put(10,5);

		RewardTable.rewardIcons.put(20, 6);
		RewardTable.rewardIcons.put(30, 7);
		RewardTable.rewardIcons.put(40, 8);
		RewardTable.rewardIcons.put(50, 9);
		RewardTable.rewardIcons.put(60, 10);
		RewardTable.rewardIcons.put(70, 11);
		RewardTable.rewardIcons.put(80, 12);
		RewardTable.rewardIcons.put(90, 13);
		RewardTable.rewardIcons.put(100, 14);

		// Values jump from 14 to 24 here, so one formula does not cover every key.
		RewardTable.rewardIcons.put(110, 24);
		RewardTable.rewardIcons.put(120, 25);
		RewardTable.rewardIcons.put(130, 26);
		RewardTable.rewardIcons.put(140, 27);
		RewardTable.rewardIcons.put(150, 28);
		RewardTable.rewardIcons.put(160, 29);
		RewardTable.rewardIcons.put(170, 30);
		RewardTable.rewardIcons.put(180, 31);
		RewardTable.rewardIcons.put(190, 32);
		RewardTable.rewardIcons.put(200, 33);

		RewardTable.rewardIcons.put(210, 34);
		RewardTable.rewardIcons.put(220, 35);
		RewardTable.rewardIcons.put(230, 36);
	}
}
