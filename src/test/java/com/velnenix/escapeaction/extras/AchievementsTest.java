/*
 * Tests that drive the launched game with accelerometer events and check that the hundredth shake
 * unlocks the shake achievement. They also check that it pays coins, is saved to preferences and
 * appears both in the menu popup and in the Progress list. setUp resets the static shake flag, the
 * achievements queue and the rated and shared preferences, then registers a shadow accelerometer.
 * accelerate feeds one reading to the listeners and then advances the game clock so the reaction
 * has run before the asserts.
 */
package com.velnenix.escapeaction.extras;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.velnenix.escapeaction.GameModel;
import com.velnenix.escapeaction.GameRunner;
import com.velnenix.escapeaction.MainActivity;
import com.velnenix.escapeaction.scenes.achievements.Achievement;
import com.velnenix.escapeaction.scenes.achievements.AchievementsManager;
import com.velnenix.escapeaction.scenes.achievements.AchievementsType;
import com.velnenix.escapeaction.scenes.map.MenuScene;
import com.velnenix.escapeaction.vo.Constants;

import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {

    /**
     * Filled in by setUp and used by accelerate to address events to the registered sensor.
     */
    private SensorManager sensorManager;
    private Sensor accelerometer;

    @Before
    public void setUp() {
        // The manager is reached through getInstance, so clearing its queue keeps popups left over
        // from another test out of this one.
        AchievementsManager.getInstance().clearQueue();
        // IS_SHAKE is static; resetting it makes sure the first burst here starts a new shake.
        Constants.IS_SHAKE = false;
        GameRunner.prefs().edit().putBoolean("isRated", false).putBoolean("isShared", false).commit();
        sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Without adding the sensor to the shadow manager, the game's listener would receive none
        // of the events sent below.
        shadowOf(sensorManager).addSensor(accelerometer);
    }

    private void accelerate(float x, float y, float z) {
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{x, y, z}).build());
        // 0.1 s of game time lets the update that reads Constants.ACC_X and IS_SHAKE run before
        // the caller asserts.
        GameRunner.runSeconds(0.1);
    }

    @Test
    public void theHundredthShakeUnlocksTheShakeAchievementPaysItSavesItAndTheListShowsIt() throws Exception {
        // Starting from 98 means two separate bursts bring the count to 100.
        GameRunner.prefs().edit().putInt("numberOfShakes", 98).commit();
        MainActivity activity = GameRunner.launch();
        MenuScene menu = (MenuScene) GameRunner.scene(activity);
        GameModel gameModel = (GameModel) GameRunner.field(activity, "gameModel");
        Achievement shake = gameModel.getAchievementsModel().getAchievement(AchievementsType.SHAKE_ACHIEVEMENT);
        float coins = gameModel.getMoneyModel().getMoney();

        // One shake is one burst over 2 g: its samples count once, and a right tilt reads positive.
        accelerate(-3f, 25f, 0f);
        // The game stores x with its sign flipped: -3 is sent and 3 is read, so a tilt to the
        // right is positive.
        assertEquals(3f, Constants.ACC_X, 0f);
        accelerate(0f, -25f, 0f);
        assertTrue(Constants.IS_SHAKE);
        // Both samples of the first burst together raise the count by one, from 98 to 99.
        assertEquals(99, GameRunner.prefs().getInt("numberOfShakes", 0));
        assertFalse(shake.isUnloked());
        // After 0.6 s of quiet, a plain 1 g reading (9.8 on y) ends the burst and clears the flag,
        // so the next burst counts again.
        GameRunner.runSeconds(0.6);
        accelerate(0f, 9.8f, 0f);
        assertFalse(Constants.IS_SHAKE);

        accelerate(0f, 25f, 0f);
        GameRunner.runSeconds(1);
        // 99 + 1 = 100 unlocks the achievement; the second of game time lets the unlock and its
        // popup run.
        assertEquals(100, GameRunner.prefs().getInt("numberOfShakes", 0));
        assertTrue(shake.isUnloked());
        assertTrue(GameRunner.prefs().getBoolean("achievement" + AchievementsType.SHAKE_ACHIEVEMENT, false));
        // The reward of 5 coins is checked both in the money model and in the saved coinsData
        // preference.
        assertEquals(coins + 5, gameModel.getMoneyModel().getMoney(), 0f);
        assertEquals(coins + 5, GameRunner.prefs().getFloat("coinsData", 0), 0f);
        Entity popupView = (Entity) GameRunner.field(menu.getAchievementsPopUp(), "achievementView");
        assertSame(shake, GameRunner.field(popupView, "achievement"));
        // The popup has slid down from above the screen: its panel now starts at the top edge.
        Entity panel = (Entity) GameRunner.field(popupView, "background");
        // The panel's origin in scene coordinates must be within 1 px of y = 0.
        assertEquals(0f, panel.convertLocalToSceneCoordinates(0, 0)[1], 1f);

        // The Progress button opens the list: the shake row has lost its lock, a locked one keeps it.
        GameRunner.tap(activity, GameRunner.field(GameRunner.field(menu, "achievementsButton"), "btn"));
        Entity list = (Entity) GameRunner.field(GameRunner.field(menu, "achievementsController"), "view");
        assertTrue(list.hasParent());
        for (Object row : (List<?>) GameRunner.field(list, "achievementViews")) {
            Achievement achievement = (Achievement) GameRunner.field(row, "achievement");
            // Each row's lock icon is visible exactly when its achievement is still locked.
            assertEquals(!achievement.isUnloked(), ((Entity) GameRunner.field(row, "lockIcon")).isVisible());
        }
        GameRunner.tap(activity, GameRunner.field(list, "closeButton"));
        // The close button detaches the list from the scene.
        assertFalse(list.hasParent());
    }
}
