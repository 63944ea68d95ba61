/*
 * Stores and restores game progress, purchases, flags and counters in Android SharedPreferences
 * through static methods that copy values between preference keys and the in-memory models or the
 * static fields of Constants. Most methods use a preferences object handed in once through
 * setSharedPreferences, so that call must come first; the helper-data methods instead open the
 * preferences file named by PREF_NAME through the application context. Loaders only overwrite
 * in-memory state when their key exists, so defaults already set in the models survive a first
 * launch. load runs the individual loaders in a fixed order, and every save opens an editor and
 * commits synchronously.
 */
package com.velnenix.escapeaction.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.velnenix.escapeaction.GameModel;
import com.velnenix.escapeaction.MainApplication;
import com.velnenix.escapeaction.scenes.ChallengeTimeModel;
import com.velnenix.escapeaction.scenes.achievements.Achievement;
import com.velnenix.escapeaction.scenes.achievements.AchievementsManager;
import com.velnenix.escapeaction.scenes.bonus.BonusModel;
import com.velnenix.escapeaction.scenes.helper.HelperData;
import com.velnenix.escapeaction.scenes.mods.AvailableGamePacks;
import com.velnenix.escapeaction.scenes.money.MoneyModel;
import com.velnenix.escapeaction.scenes.shop.LevelShopModel;
import com.velnenix.escapeaction.scenes.shop.MainShopModel;
import com.velnenix.escapeaction.scenes.shop.utils.PurchaseData;
import com.velnenix.escapeaction.scenes.shop.utils.PurchaseInfo;
import com.velnenix.escapeaction.vo.Constants;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Holds no instance state; every member is static and works on the shared preferences object or on
 * the static game state it reads and writes.
 */
public class Saver {

	// shared preferences
	public static final String KEY_PREFS_FIRST_LAUNCH = "first_launch";

	// common
	public static String AD_SHOWN_TIMES = "howoftenusercanseeads1142";
	public static String LAST_LEVEL_PLAYED = "lastLevelPlayed";
	public static String LAST_APP_VERSION = "lastAppVersion";
	
    public static String APP_LAUNCH_TIME = "lastTimeAppLaunch";
	public static String PREF_NAME = "100doorsOfRevenge1rrtqwwer";
	private static String CONSENT_RESULT = "mansion1SupConsentNewResultajh";
	
	public static String LAST_ACHIEVS_NUMBER = "lastAchievsNumber";
	
	/**
	 * Null until setSharedPreferences is called; every method except loadHelperData,
	 * saveHelperData and getSharedPrefs dereferences it and would throw NullPointerException
	 * before then.
	 */
	private static SharedPreferences sharedPreferences;
	public static String USER_ID_DATA = "userIddatakotoruyumisozdalisami";
	// end common

	private static String ACHIEVEMENT_PREFIX = "achievement";
    private static String SHOP_GOODS = "shopGoods";
	private static String COINS_DATA = "coinsData";
	private static String CHALLENGE_TIME = "challengeTime";
	private static String LEVEL_DATA = "lastSavedStagesData";
	private static String HALLOWEEN_LEVEL_DATA = "halloweenlastSavedStagesData";
	private static String IS_RATED = "isRated";
	private static String IS_SHARED = "isShared";
	private static String IS_FACEBOOK_CONNECTED = "isFacebookConnected";
	private static String IS_ACHIEVS_OBSERVED = "isAchievsObserved";
	private static String BONUS_DATA = "bonus";
	private static String TUTORIALS_DATA = "tutorial";
	private static String ADD_FREE = "addFree";
	private static String CHALLENGE_GAMES_PLAYED = "challengeGamesPlayed";
	private static String NUMBER_OF_TAPS = "numberOfTaps";
	private static String NUMBER_OF_SHAKES = "numberOfShakes";
	private static String INVITED_FRIENDS = "invitedFriends";
	private static String INVITE_DIALOG_SHOW_TIME = "lastTimeInviteFriendsDialogShown";
	
	public static String PURCHASE_TIME = "purchaseTime";
	public static String PURCHASE_COUNT = "purchaseCount";

    public static String HELPER_USE_TIME = "helperUseTime";
    public static String HELPER_USE_COUNT = "helperUseCount";

    /**
     * Must run before any other method that reads or writes through the static preferences field,
     * since nothing else assigns it.
     */
    public static void setSharedPreferences(SharedPreferences sharedPreferences){
        Saver.sharedPreferences = sharedPreferences;
    }

    /**
     * Needed next to getConsentResult because that returns false both when consent was refused and
     * when it was never asked; only contains tells the two apart.
     */
    public static boolean isConsentExist (){
        return sharedPreferences.contains(CONSENT_RESULT);
    }

    public static boolean getConsentResult(){
        return sharedPreferences.getBoolean(CONSENT_RESULT, false);
    }

    public static void saveConsentResult(boolean consent){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(CONSENT_RESULT, consent);
        // commit writes to disk synchronously on the calling thread; its boolean success result is
        // ignored here and in every other save method.
        editor.commit();
    }

    /**
     * Leaves Constants.USER_ID set to a non-empty id, read from storage when present and otherwise
     * generated and persisted.
     */
    public static void initUserId(){
        if(sharedPreferences.contains(USER_ID_DATA)){
            Constants.USER_ID = sharedPreferences.getString(USER_ID_DATA, "");
        }else{
            createUserId();
        }
        // Covers a key that exists but holds an empty string, which the contains branch would
        // otherwise accept; a fresh UUID then replaces it in memory and in storage.
        if(Constants.USER_ID.length() == 0){
            createUserId();
        }
    }

    /**
     * Returns true only once per installation: the first call finds the default true, stores false
     * and reports true, so a second call in the same launch already returns false.
     */
    public static boolean isFirstLaunch() {
		if (sharedPreferences.getBoolean(KEY_PREFS_FIRST_LAUNCH, true)) {
			sharedPreferences.edit().putBoolean(KEY_PREFS_FIRST_LAUNCH, false).commit();
			return true;
		} else {
			return false;
		}
	}

    /**
     * A random UUID string is 36 characters, so the id is never empty after this runs.
     */
    private static void createUserId(){
        Constants.USER_ID = UUID.randomUUID().toString();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USER_ID_DATA, Constants.USER_ID);
        editor.commit();
    }
	
	/**
	 * For the classic pack the larger of the unprefixed key and the pack-prefixed key wins, e.g.
	 * stored values 12 and 8 give 12 completed levels; other packs read only their prefixed key,
	 * defaulting to 0.
	 */
	public static void loadLastLevel() {
		if (Constants.currentGamePack.equals(AvailableGamePacks.classic)) {
			Constants.COMPLETED_LEVELS = Math.max(new Integer(sharedPreferences.getInt(LEVEL_DATA, 0)), new Integer(sharedPreferences.getInt(Constants.currentGamePack.getName() + LEVEL_DATA, 0)));
		} else {
			Constants.COMPLETED_LEVELS = new Integer(sharedPreferences.getInt(Constants.currentGamePack.getName() + LEVEL_DATA, 0));
		}
		// Unlocks one level past the last completed one but never beyond the pack's level count,
		// e.g. 12 completed of 50 gives 13, while 50 of 50 stays 50.
		Constants.AVAILABLE_LEVELS = Math.min(Constants.COMPLETED_LEVELS + 1, Constants.currentGamePack.getNumberOfAvailableLevels());
	}
	
	/**
	 * Writes only the pack-prefixed key, which loadLastLevel reads for every pack.
	 */
	public static void saveLastLevel() {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(Constants.currentGamePack.getName() + LEVEL_DATA, Constants.CurrentLevel());
		editor.commit();
	}
	
	public static void saveAdShowTimer() {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(AD_SHOWN_TIMES, Constants.ADS_SHOW_TIMER);
		editor.commit();
	}
	
	/**
	 * Both the missing-key branch and the getInt default give 3, so the stored value is used only
	 * when one was saved.
	 */
	public static void loadAdShowTimer() {
		if (sharedPreferences.contains(AD_SHOWN_TIMES)) {
			Constants.ADS_SHOW_TIMER = sharedPreferences.getInt(AD_SHOWN_TIMES, 3);
		} else {
			Constants.ADS_SHOW_TIMER = 3;
		}
	}
	
	/**
	 * One boolean per achievement under the key "achievement" plus its id, e.g. id 7 becomes
	 * "achievement7"; all are written in a single commit.
	 */
	public static void saveAchievements() {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		ArrayList<Achievement> achievements = AchievementsManager.getInstance().getAchievementModel().getAchievements();
		for (int i = 0; i < achievements.size(); i++) {
			int id = achievements.get(i).getID();
			editor.putBoolean(ACHIEVEMENT_PREFIX + id, achievements.get(i).isUnloked());
		}
		editor.commit();
	}
	
	/**
	 * Achievements without a saved key keep their current state, and the three counters are
	 * restored only when their own save methods have stored them.
	 */
	public static void loadAchievements() {
		ArrayList<Achievement> achievements = AchievementsManager.getInstance().getAchievementModel().getAchievements();
		for (int i = 0; i < achievements.size(); i++) {
			int id = achievements.get(i).getID();
			if (sharedPreferences.contains(ACHIEVEMENT_PREFIX + id)) {
				achievements.get(i).setUnloked(new Boolean(sharedPreferences.getBoolean(ACHIEVEMENT_PREFIX + id, false)));
			}
		}
		if (sharedPreferences.contains(CHALLENGE_GAMES_PLAYED)) {
			AchievementsManager.getInstance().getAchievementModel().setChallengeGamesPlayed(sharedPreferences.getInt(CHALLENGE_GAMES_PLAYED, 0));
		}
		if (sharedPreferences.contains(NUMBER_OF_TAPS)) {
			AchievementsManager.getInstance().getAchievementModel().setNumberOfTaps(sharedPreferences.getInt(NUMBER_OF_TAPS, 0));
		}
		if (sharedPreferences.contains(NUMBER_OF_SHAKES)) {
			AchievementsManager.getInstance().getAchievementModel().setNumberOfShakes(sharedPreferences.getInt(NUMBER_OF_SHAKES, 0));
		}
	}
	
	/**
	 * Stored separately from saveAchievements; loadAchievements reads this key back into the
	 * achievement model.
	 */
	public static void saveChallengeGamesPlayed(int numGamesPlayed) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(CHALLENGE_GAMES_PLAYED, numGamesPlayed);
		editor.commit();
	}
	
	public static void saveNumbersOfTap(int numOfTaps) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(NUMBER_OF_TAPS, numOfTaps);
		editor.commit();
	}
	
	public static void saveNumbersOfShakes(int numOfShakes) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(NUMBER_OF_SHAKES, numOfShakes);
		editor.commit();
	}
	
	/**
	 * Writes all goods of the level shop in one commit; loadLevelShopGoods rebuilds the same keys,
	 * so it must run with the same Constants.CURRENT_LEVEL to find them, e.g. level 3 and good id
	 * 5 give "shopGoods35".
	 */
	public static void saveShopGoods(LevelShopModel lsm) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		for (int i = 0; i < lsm.getGoods().size(); i++) {
            // The key is "shopGoods" followed by the level number and then the good's id.
            editor.putBoolean(SHOP_GOODS + Constants.CURRENT_LEVEL + lsm.getGoods().get(i).getId(), lsm.getGoods().get(i).isPurchased());
		}
		editor.commit();
	}

    /**
     * Builds the same key shape as saveShopGoods but from an explicit level, so a purchase can be
     * recorded for a level other than the current one.
     */
    public static void saveLevelPurchase(int level, int id, boolean isPurchased){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(SHOP_GOODS + level + id, isPurchased);
        editor.commit();
    }

    /**
     * Key without a level part, e.g. id 4 gives "shopGoods4"; this is the form loadShopGoods reads
     * for the main shop's pack goods.
     */
    public static void savePurchase(int id, boolean isPurchased){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(SHOP_GOODS + id, isPurchased);
        editor.commit();
    }
	
	public static void loadLevelShopGoods(LevelShopModel lsm) {
		for (int i = 0; i < lsm.getGoods().size(); i++) {
            String key = SHOP_GOODS + Constants.CURRENT_LEVEL + lsm.getGoods().get(i).getId();
			if (sharedPreferences.contains(key)) {
				lsm.getGoods().get(i).setPurchased(new Boolean(sharedPreferences.getBoolean(key, false)));
			}
		}
	}
	
	public static void loadShopGoods(MainShopModel msm) {
		for (int i = 0; i < msm.getPackGoods().size(); i++) {
            String key = SHOP_GOODS + msm.getPackGoods().get(i).getId();
			if (sharedPreferences.contains(key)) {
				msm.getPackGoods().get(i).setPurchased(new Boolean(sharedPreferences.getBoolean(key, false)));
			}
		}
	}
	
	/**
	 * Coins are stored as a float, matching the getFloat used by loadsCoins.
	 */
	public static void saveCoins(MoneyModel mm) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putFloat(COINS_DATA, mm.getMoney());
		editor.commit();
	}
	
	public static void loadsCoins(MoneyModel mm) {
		if (sharedPreferences.contains(COINS_DATA)) {
			mm.setMoney(sharedPreferences.getFloat(COINS_DATA, 0));
		}
	}
	
	/**
	 * Writes into the array returned by getTime in place, slot i from key "challengeTime" plus i;
	 * slots with no saved value keep their current value, and the 40f default is never reached
	 * because contains is checked first.
	 */
	public static void loadChallengeTimeModel(ChallengeTimeModel chtm) {
		for (int i = 0; i < chtm.getTime().length; i++) {
			String key = CHALLENGE_TIME + i;
			if (sharedPreferences.contains(key)) {
				chtm.getTime()[i] = new Float(sharedPreferences.getFloat(key, 40f));
			}
		}
	}
	
	/**
	 * The index must be the array slot the loader uses, since the key is "challengeTime" plus that
	 * index.
	 */
	public static void saveChallengeTimeModel(int index, float value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putFloat(CHALLENGE_TIME + index, value);
		editor.commit();
	}
	
	/**
	 * Restores every model held by the game model; achievements come first and do not depend on
	 * the game model at all.
	 */
	public static void loadGameModel(GameModel gameModel) {
		loadAchievements();
		loadsCoins(gameModel.getMoneyModel());
		loadShopGoods(gameModel.getMainShopModel());
		loadChallengeTimeModel(gameModel.getChallengeTimeModel());
		loadBonusData(gameModel.getBonusModel());
		loadInvitedFriends(gameModel);
	}
	
	/**
	 * Three keys share the "bonus" prefix: "bonusLastTimeGiven", "bonusInARow" and
	 * "bonusAllBonusesGiven", all written in one commit.
	 */
	public static void saveBonusData(long lastTimeGiven, int bonusDaysInARow, boolean isAllGivenOnce) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putLong(BONUS_DATA + "LastTimeGiven", lastTimeGiven);
		editor.putInt(BONUS_DATA + "InARow", bonusDaysInARow);
		editor.putBoolean(BONUS_DATA + "AllBonusesGiven", isAllGivenOnce);
		editor.commit();
	}
	
	public static void loadBonusData(BonusModel bonusModel) {
		// With no saved time the current elapsedRealtime, milliseconds since boot, is used, so a
		// first run behaves as if the bonus had just been given.
		long lastTimeGiven = SystemClock.elapsedRealtime();
		lastTimeGiven = sharedPreferences.contains(BONUS_DATA + "LastTimeGiven") ? sharedPreferences.getLong(BONUS_DATA + "LastTimeGiven", SystemClock.elapsedRealtime()) : lastTimeGiven;
		// A missing streak count starts at 0 and a missing all-given flag at false before all
		// three values are handed to the bonus model together.
		int bonusDaysInARow = sharedPreferences.contains(BONUS_DATA + "InARow") ? sharedPreferences.getInt(BONUS_DATA + "InARow", 0) : 0;
		boolean isAllGivenOnce = sharedPreferences.contains(BONUS_DATA + "AllBonusesGiven") ? sharedPreferences.getBoolean(BONUS_DATA + "AllBonusesGiven", false) : false;
		bonusModel.setValues(lastTimeGiven, bonusDaysInARow, isAllGivenOnce);
	}
	
	/**
	 * Only tutorials already present as keys in completedTutorials are saved; each key becomes
	 * "tutorial" plus its integer, and each value must be non-null because putBoolean takes a
	 * primitive.
	 */
	public static void saveTutorialsData() {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		for (Integer key : Constants.completedTutorials.keySet()) {
			editor.putBoolean(TUTORIALS_DATA + key, Constants.completedTutorials.get(key));
		}
		editor.commit();
	}
	
	/**
	 * Restores only tutorials whose keys are already in the map, so the map must be filled with
	 * its tutorial ids before this runs.
	 */
	public static void loadTutorialsData() {
		for (Integer key : Constants.completedTutorials.keySet()) {
			String tutorial = TUTORIALS_DATA + key;
			if (sharedPreferences.contains(tutorial)) {
				Constants.completedTutorials.put(key, sharedPreferences.getBoolean(tutorial, false));
			}
		}
	}
	
	/**
	 * The flag methods from here to loadIsAchievsObserved share one pattern: save writes the
	 * current Constants field, load overwrites it only when the key exists, so an unsaved flag
	 * keeps its in-memory value.
	 */
	public static void saveADFree() {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(ADD_FREE, Constants.isADFree);
		editor.commit();
	}
	
	public static void loadADFree() {
		if (sharedPreferences.contains(ADD_FREE)) {
			Constants.isADFree = sharedPreferences.getBoolean(ADD_FREE, false);
		}
	}
	
	public static void saveIsRated() {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(IS_RATED, Constants.isRated);
		editor.commit();
	}
	
	public static void loadIsRated() {
		if (sharedPreferences.contains(IS_RATED)) {
			Constants.isRated = sharedPreferences.getBoolean(IS_RATED, false);
		}
	}
	
	public static void saveIsFacebookConnected() {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(IS_FACEBOOK_CONNECTED, Constants.isFacebookConnected);
		editor.commit();
	}
	
	public static void loadIsFacebookConnected() {
		if (sharedPreferences.contains(IS_FACEBOOK_CONNECTED)) {
			Constants.isFacebookConnected = sharedPreferences.getBoolean(IS_FACEBOOK_CONNECTED, false);
		}
	}
	
	public static void saveIsShared() {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(IS_SHARED, Constants.isShared);
		editor.commit();
	}
	
	public static void loadIsShared() {
		if (sharedPreferences.contains(IS_SHARED)) {
			Constants.isShared = sharedPreferences.getBoolean(IS_SHARED, false);
		}
	}
	
	public static void saveIsAchievsObserved() {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(IS_ACHIEVS_OBSERVED, Constants.isAchievsObserved);
		editor.commit();
	}
	
	public static void loadIsAchievsObserved() {
		if (sharedPreferences.contains(IS_ACHIEVS_OBSERVED)) {
			Constants.isAchievsObserved = sharedPreferences.getBoolean(IS_ACHIEVS_OBSERVED, false);
		}
	}
		
	/**
	 * Requires setSharedPreferences to have run and the game model's sub-models to exist;
	 * loadGameModel also restores achievements, coins, shop goods, challenge times, bonus data and
	 * invited friends.
	 */
	public static void load(GameModel gameModel) {
		loadADFree();
		loadIsRated();
		loadIsShared();
		loadIsFacebookConnected();
		loadInviteDialogShowTime(gameModel);
		loadIsAchievsObserved();
		loadGameModel(gameModel);
		loadTutorialsData();
		loadPurchaseInfo();
		loadAdShowTimer();
	}
	
	/**
	 * The first call records the current wall-clock time in milliseconds and returns it; every
	 * later call returns that stored value, so the result stays fixed for the installation.
	 */
	public static long getInstallationTime() {
		if (sharedPreferences.contains(INSTALLATION_TIME)) {
			return sharedPreferences.getLong(INSTALLATION_TIME, System.currentTimeMillis());
		} else {
			long current = System.currentTimeMillis();
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putLong(INSTALLATION_TIME, current);
			editor.commit();
			return current;
		}
	}
	
	/**
	 * Declared after its use, but static initializers run when the class loads, before any method
	 * can be called.
	 */
	private static String INSTALLATION_TIME = "firstLaunchElapsedTime";
	
	/**
	 * Invited friends are kept as one string; the model receives it unchanged and nothing is set
	 * when the key is missing.
	 */
	public static void loadInvitedFriends(GameModel gm) {
		if (sharedPreferences.contains(INVITED_FRIENDS)) {
			gm.setInvitedFriends(sharedPreferences.getString(INVITED_FRIENDS, ""));
		}
	}
	
	public static void saveInvitedFriends(String s) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(INVITED_FRIENDS, s);
		editor.commit();
	}
	
	/**
	 * The 0 default is unused because the key's presence is checked first; without a saved time
	 * the model keeps its own value.
	 */
	public static void loadInviteDialogShowTime(GameModel gm) {
		if (sharedPreferences.contains(INVITE_DIALOG_SHOW_TIME)) {
			gm.setInviteDialogShowTime(sharedPreferences.getLong(INVITE_DIALOG_SHOW_TIME, 0));
		}
	}
	
	public static void saveInviteDialogShowTime(GameModel gm) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putLong(INVITE_DIALOG_SHOW_TIME, gm.getInviteDialogShowTime());
		editor.commit();
	}
	
	/**
	 * Stores the time exactly as given, so the caller chooses the clock it is measured in.
	 */
	public static void saveLastTimeAppLaunched(long time) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putLong(APP_LAUNCH_TIME, time);
		editor.commit();
	}
	
	/**
	 * The key is the pack name followed by "lastLevelPlayed", so each game pack remembers its own
	 * level; the loader falls back to 0 for a pack never saved.
	 */
	public static void saveLastLevelPlayed() {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(Constants.currentGamePack.getName() + LAST_LEVEL_PLAYED, Constants.CURRENT_LEVEL);
		editor.commit();
	}
	
	public static void loadLastLevelPlayed() {
		Constants.CURRENT_LEVEL = sharedPreferences.getInt(Constants.currentGamePack.getName() + LAST_LEVEL_PLAYED, 0);
	}
	
	/**
	 * Each entry of the static PurchaseInfo.purchaseDatas array gets two keys built from its coin
	 * good's SKU, "purchaseTime" plus SKU and "purchaseCount" plus SKU, written in one commit.
	 */
	public static void savePurchaseInfo() {
		PurchaseData[] purchaseDatas = PurchaseInfo.purchaseDatas;
		SharedPreferences.Editor editor = sharedPreferences.edit();
		for (int i = 0; i < purchaseDatas.length; i++) {
			editor.putLong(PURCHASE_TIME + purchaseDatas[i].getCoinsGoods().getSku(), purchaseDatas[i].getPurchaseLastTime());
			editor.putInt(PURCHASE_COUNT + purchaseDatas[i].getCoinsGoods().getSku(), purchaseDatas[i].getNumberOfPurchases());
		}
		editor.commit();
	}
	
	/**
	 * Updates the shared array entries in place; a field whose key is missing keeps its current
	 * value.
	 */
	public static void loadPurchaseInfo() {
		PurchaseData[] purchaseDatas = PurchaseInfo.purchaseDatas;
		for (int i = 0; i < purchaseDatas.length; i++) {
			if (sharedPreferences.contains(PURCHASE_TIME + purchaseDatas[i].getCoinsGoods().getSku())) {
				purchaseDatas[i].setPurchaseLastTime(sharedPreferences.getLong(PURCHASE_TIME + purchaseDatas[i].getCoinsGoods().getSku(), 0));
			}
			if (sharedPreferences.contains(PURCHASE_COUNT + purchaseDatas[i].getCoinsGoods().getSku())) {
				purchaseDatas[i].setNumberOfPurchases(sharedPreferences.getInt(PURCHASE_COUNT + purchaseDatas[i].getCoinsGoods().getSku(), 0));
			}
		}
	}
	
	public static void saveLastAppVersion() {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(LAST_APP_VERSION, Constants.LAST_APP_VERSION);
		editor.commit();
	}
	
	/**
	 * Yields 0 when no version was ever saved.
	 */
	public static void loadLastAppVersion() {
		Constants.LAST_APP_VERSION = sharedPreferences.getInt(LAST_APP_VERSION, 0);
	}

    /**
     * Reads through getSharedPrefs, so it works before setSharedPreferences; with nothing saved,
     * the use time is the current elapsedRealtime and the count is 0.
     */
    public static HelperData loadHelperData(){
        long useTime = getSharedPrefs().getLong(HELPER_USE_TIME, SystemClock.elapsedRealtime());
        int useCount = getSharedPrefs().getInt(HELPER_USE_COUNT, 0);
        return new HelperData(useTime, useCount);
    }

    /**
     * Writes count and time together in one commit so the pair read by loadHelperData stays
     * consistent.
     */
    public static void saveHelperData(HelperData data){
        SharedPreferences.Editor editor = getSharedPrefs().edit();
        editor.putInt(HELPER_USE_COUNT, data.getUseCount());
        editor.putLong(HELPER_USE_TIME, data.getUseTime());
        editor.commit();
    }

    /**
     * Opens the file named PREF_NAME in private mode through the application context on every
     * call; Android returns the same instance for the same name within a process.
     */
    public static SharedPreferences getSharedPrefs(){
        return MainApplication.getInstance().getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
	
	/**
	 * The counterpart loadLastAchievsNumber falls back to 0 when this key has never been written.
	 */
	public static void saveLastAchievsNumber() {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(LAST_ACHIEVS_NUMBER, Constants.LAST_ACHIEVS_NUMBER);
		editor.commit();
	}
	
	public static void loadLastAchievsNumber() {
		Constants.LAST_ACHIEVS_NUMBER = sharedPreferences.getInt(LAST_ACHIEVS_NUMBER, 0);
	}
}
