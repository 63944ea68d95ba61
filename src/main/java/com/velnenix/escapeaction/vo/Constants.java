/*
 * Holds the game's shared mutable state in public static fields: progress counters, feature flags,
 * stage scale, engine and Android handles, and the latest accelerometer readings. The helpers read
 * that state at call time, so the icon-size methods need STAGE_SCALE_X and STAGE_SCALE_Y set
 * first, and the tilt checks need ACC_X, ACC_Y and ACC_Z filled in. CurrentLevel turns the global
 * level index into one relative to currentGamePack.
 */
package com.velnenix.escapeaction.vo;

import android.content.res.Resources;
import android.media.AudioManager;

import com.velnenix.escapeaction.MainActivity;
import com.velnenix.escapeaction.scenes.IStageKeyListener;
import com.velnenix.escapeaction.scenes.SceneManager;
import com.velnenix.escapeaction.scenes.mods.AvailableGamePacks;
import com.velnenix.escapeaction.scenes.mods.GamePack;
import com.velnenix.escapeaction.utils.StagePosition;

import java.util.HashMap;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Constants {

    public static String ASSETS_PLACEMENT = "gfx/";
    public static String USER_ID = "";

    public static Integer COMPLETED_LEVELS = 0;
    public static Integer CURRENT_LEVEL = 0;
    public static final Integer LEVELS_IN_CURRENT_VERSION = 232;
    public static Integer AVAILABLE_LEVELS = 1;
    public static Integer HALLOWEEN_AVAILABLE_LEVELS = 10;
    public static Integer HALLOWEEN_CURRENT_LEVEL = 0;

    public static boolean isDismissPrelude = false;
    public static boolean isNeedRefresh = false;
    public static boolean isLevelComplete = false;
    public static boolean isNextTime = false;
    public static boolean isTutorialLevel = true;
    public static boolean IS_MULTI_TOUCH = false;
    public static boolean IS_SHAKE = false;
    public static int referralBonus = 0;
    public static boolean isIgnoreTouch = false;
    /**
     * Built through an anonymous subclass with an instance initializer, so the map starts with
     * keys 1 through 7, all mapped to false.
     */
    public static HashMap<Integer,Boolean> completedTutorials = new HashMap<Integer, Boolean>(){{
        put(1, false);
        put(2, false);
        put(3, false);
        put(4, false);
        put(5, false);
        put(6, false);
        put(7, false);
    }};
    public static boolean isADFree = false;
    public static boolean isRated = false;
    public static boolean isShared = false;
    public static boolean isFacebookConnected = false;

    public static boolean isAchievsObserved = false;

    public static int LAST_ACHIEVS_NUMBER;

    public static int LAST_APP_VERSION;

    public static float CAMERA_WIDTH;
    public static float CAMERA_HEIGHT;
    public static float STAGE_SCALE_X;
    public static float STAGE_SCALE_Y;

    public static long lastTimeInstalled = 0;

    public static boolean isSale = 	false;
    public static float timeOfSaleInHours = 5;
    /**
     * Computed once at class load from the initial timeOfSaleInHours, giving 5 * 60 * 1000 =
     * 300000; assigning timeOfSaleInHours later does not update it.
     */
    public static float timeOfSaleInFormat = timeOfSaleInHours * 60 * 1000;
    public static boolean isSaleOn = false;

    public static final int FRIEND_INVITE_REWARD = 5;

    public static long INVITE_DIALOG_SHOW_TIME = 0;


    public static int REFRESH_COUNT;

    public static float STAGE_WIDTH = 480;
    public static float STAGE_HEIGHT = 800;

    public static String BERRY_KING_PACKAGE_NAME = "com.velnenix.berryking";
    public static String ESCAPE_SAGA_PACKAGE_NAME = "com.velnenix.esaga";
    public static String MANSION_2_PACKAGE_NAME = "com.velnenix.mansion2";

    public static boolean SHOW_WHATS_NEW_POPUP = true;

    public static int HELPER_FIRST_LVL = 7;
    public static int ADS_SHOW_TIMER = 2;

    public static SceneManager sceneManager;
    public static Engine defaultEngine;
    public static TextureManager textureManager;
    public static Resources defaultResources;
    public static MainActivity defaultContext;
    public static AudioManager audioManager;
    public static IStageKeyListener currentStage;

    public static float ACC_X, ACC_Y, ACC_Z;

    public static String LOCAL;

    public static boolean enableAccLogs = false;

    /**
     * Uses the smaller of the two stage scales so the icon fits both axes; with scales 1.5 and 1.2
     * it floors 85 * 1.2 to 102. Unlike getDirectTapIconSize, it ignores screen density.
     */
    private static int getRealDirectTapIconSize() {
        float scaleFit;
        if (Constants.STAGE_SCALE_X > Constants.STAGE_SCALE_Y) {
            scaleFit = Constants.STAGE_SCALE_Y;
        }else{
            scaleFit = Constants.STAGE_SCALE_X;
        }
        int DIRECT_TAP_ICON_SIZE_REAL = 85;
        return (int) Math.floor(DIRECT_TAP_ICON_SIZE_REAL * scaleFit);
    }

    public static int getDirectTapIconSize() {
        float scaleFit;
        if (Constants.STAGE_SCALE_X > Constants.STAGE_SCALE_Y) {
            scaleFit = Constants.STAGE_SCALE_Y;
        }else{
            scaleFit = Constants.STAGE_SCALE_X;
        }
        int DIRECT_TAP_ICON_SIZE = 50;
        // Density is matched exactly, so only 1.5, 2.0 and 3.0 change the base size; any other
        // density, or an exception such as unset resources, keeps 50. At density 2.0 with a
        // smaller scale of 1.2, the result is floor(35 * 1.2) = 42.
        try{
            if (Constants.defaultResources.getDisplayMetrics().density == 1.5f) {
                DIRECT_TAP_ICON_SIZE = 45;
            }else if(Constants.defaultResources.getDisplayMetrics().density == 2.0f){
                DIRECT_TAP_ICON_SIZE = 35;
            }else if(Constants.defaultResources.getDisplayMetrics().density == 3.0f){
                DIRECT_TAP_ICON_SIZE = 25;
            }
        }catch(Exception ignore){}
        return (int) Math.floor(DIRECT_TAP_ICON_SIZE * scaleFit);
    }

    /**
     * Divides what StagePosition.applyH returns for 480 by the density-independent size from
     * getRealDirectTapIconSize and floors it, so the count follows the 85-unit size, not the
     * density-adjusted one.
     */
    public static int getDirectTapIconCount() {
        return (int) Math.floor(StagePosition.applyH(480) / getRealDirectTapIconSize());
    }

    /**
     * Each orientation check is an independent threshold test, so more than one can be true for
     * the same readings; for example, ACC_Z of -6 with ACC_X of -6 passes both isRotateUp and
     * isTiltLeft.
     */
    public static boolean isRotateUp()
    {
        if (ACC_Z < -5) {
            return true;
        }
        return false;
    }

    public static boolean isUpsideDown() {
        if (ACC_Y < -7 && Math.abs(ACC_X) < 3 && Math.abs(ACC_Z) < 3) {
            return true;
        }
        return false;
    }

    public static boolean isNormalState()
    {
        if (ACC_Y > 6) {
            return true;
        }
        return false;
    }

    public static boolean isTiltRight()
    {
        if (ACC_X > 5) {
            return true;
        }
        return false;
    }

    public static boolean isTiltLeft()
    {
        if (ACC_X < -5) {
            return true;
        }
        return false;
    }

    public static GamePack currentGamePack = AvailableGamePacks.classic;

    /**
     * Subtracts the current pack's stage offset from the global index; with CURRENT_LEVEL 105 and
     * an offset of 100 it returns 5. The result follows whichever pack currentGamePack holds at
     * call time.
     */
    public static int CurrentLevel(){
        return CURRENT_LEVEL-currentGamePack.getStagesIndexOffset();
    }
}
