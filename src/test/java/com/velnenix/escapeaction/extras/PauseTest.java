/*
 * Tests of pausing and of the back key inside a room. The first test pauses with the inventory's
 * pause button, resumes, pauses again with back, and leaves for the menu through the pause view.
 * The second test checks that back closes the rate dialog, the room shop and the helper's confirm
 * dialog in turn, and that none of these leave the scene paused. Rooms are reached through
 * Play.enterRoom, and setUp only clears the achievements queue.
 */
package com.velnenix.escapeaction.extras;


import com.velnenix.escapeaction.GameRunner;
import com.velnenix.escapeaction.MainActivity;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.achievements.AchievementsManager;
import com.velnenix.escapeaction.scenes.map.MenuScene;
import com.velnenix.escapeaction.scenes.pause.PauseController;
import com.velnenix.escapeaction.scenes.shop.ShopController;
import com.velnenix.escapeaction.vo.Constants;

import org.anddev.andengine.entity.Entity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {

    @Before
    public void setUp() {
        AchievementsManager.getInstance().clearQueue();
    }

    @Test
    public void thePauseButtonPausesResumeGoesOnAndAfterBackTheMenuButtonLeavesTheRoom() throws Exception {
        // Saved progress 7 makes map index 7 enterable.
        GameRunner.prefs().edit().putInt("ClassiclastSavedStagesData", 7).commit();
        MainActivity activity = GameRunner.launch();
        GameScene scene = Play.enterRoom(activity, 7);

        // The pause button belongs to the inventory bar.
        GameRunner.tap(activity, GameRunner.field(scene.getInventory(), "pause"));
        assertTrue(scene.isPause());
        assertTrue(scene.getCurrentController() instanceof PauseController);
        Entity pauseView = (Entity) GameRunner.field(scene.getCurrentController(), "pauseView");
        // The pause controller becomes current, and its view is shown while the scene is paused.
        assertTrue(pauseView.isVisible());

        GameRunner.tap(activity, GameRunner.field(pauseView, "resumeButton"));
        assertFalse(scene.isPause());
        // Resume clears the pause and hides the same view, which the later steps reuse.
        assertFalse(pauseView.isVisible());

        GameRunner.back(activity);
        assertTrue(scene.isPause());
        // With no dialog open, back pauses the scene and shows the pause view again.
        assertTrue(pauseView.isVisible());

        GameRunner.tap(activity, GameRunner.field(pauseView, "menuButton"));
        // Three seconds cover the change of scene to the menu.
        GameRunner.runSeconds(3);
        assertTrue(GameRunner.scene(activity) instanceof MenuScene);
    }

    @Test
    public void backClosesTheRateDialogTheRoomShopAndTheHelperDialog() throws Exception {
        // Progress 8 opens map index 8, whose room starts with a rate dialog as its current
        // controller.
        GameRunner.prefs().edit().putInt("ClassiclastSavedStagesData", 8).commit();
        MainActivity activity = GameRunner.launch();
        GameScene scene = Play.enterRoom(activity, 8);
        Entity rateView = GameRunner.field(scene.getCurrentController(), "rateDialogView");
        GameRunner.back(activity);
        assertFalse(rateView.hasParent());
        // Back detaches the rate dialog and leaves the scene unpaused.
        assertFalse(scene.isPause());

        // The hint icon makes a ShopController the current controller.
        GameRunner.tap(activity, scene.getHintIcon().getHintIcon());
        Entity shopClose = ((ShopController) scene.getCurrentController()).getLevelShopView().getCloseButton();
        assertTrue(shopClose.isVisible());
        GameRunner.back(activity);
        // Back hides the shop's close button, which means the shop is closed, and does not pause.
        assertFalse(shopClose.isVisible());
        assertFalse(scene.isPause());

        // The helper is reached through Constants.currentStage, like in HelperTest.
        Entity helperView = GameRunner.field(GameRunner.field(Constants.currentStage, "helperController"), "view");
        GameRunner.tap(activity, GameRunner.field(helperView, "useBtn"));
        Entity confirmDialog = GameRunner.field(helperView, "confirmDialog");
        assertTrue(confirmDialog.hasParent());
        GameRunner.back(activity);
        assertFalse(confirmDialog.hasParent());
        // Back detaches the helper's confirm dialog, and the scene still is not paused.
        assertFalse(scene.isPause());
    }
}
