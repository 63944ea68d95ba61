/*
 * Plays from the menu into room 5 of the Classic pack and checks that its tutorial opens with the
 * first room-5 phrase from StringsResources. Saved progress is written before launch. The test
 * then taps play, the Classic mode and the fifth level button, running simulated time after each
 * scene change, and reads the tutorial text through private fields.
 */
package com.velnenix.escapeaction.texts;

import com.velnenix.escapeaction.GameRunner;
import com.velnenix.escapeaction.MainActivity;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TutorialLayer;
import com.velnenix.escapeaction.scenes.map.LevelView;
import com.velnenix.escapeaction.scenes.map.LevelsScene;
import com.velnenix.escapeaction.scenes.map.MenuScene;
import com.velnenix.escapeaction.scenes.modeselect.ModeSelectView;
import com.velnenix.escapeaction.scenes.stages.Stage5;

import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.velnenix.escapeaction.GameRunner.field;
import static com.velnenix.escapeaction.GameRunner.prefs;
import static com.velnenix.escapeaction.GameRunner.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Room 5, the first challenge room, opens with its tutorial, whose texts come from StringsResources. */
@RunWith(RobolectricTestRunner.class)
public class Room5TutorialTest {

    @Test
    public void room5OpensWithItsTutorialText() throws Exception {
        // The Classic pack's saved progress is set to 4 before launch, so the game starts with
        // that progress when the fifth level button is tapped.
        prefs().edit()
                .putInt("ClassiclastSavedStagesData", 4).commit();
        MainActivity activity = GameRunner.launch();
        MenuScene menu = (MenuScene) GameRunner.scene(activity);
        tap(activity, field(menu, "playButton"));
        tap(activity, ((ModeSelectView) field(menu.getCurrentController(), "modeSelectView")).getClassicModeLabel());
        GameRunner.runSeconds(3);
        LevelsScene map = (LevelsScene) GameRunner.scene(activity);
        // Index 4 is the fifth button, which opens room 5.
        tap(activity, ((LevelView) field(map.levelController, "levelView")).getLevelButtons().get(4));
        GameRunner.runSeconds(4);

        // The room is the GameScene's current stage; any other stage would fail the cast to
        // Stage5.
        Stage5 room = (Stage5) ((GameScene) GameRunner.scene(activity)).getCurrentStage();
        TutorialLayer tutorial = (TutorialLayer) field(room, "tutorial");
        // This non-null check comes first because two nulls would compare equal and let the next
        // assertion pass.
        assertNotNull(StringsResources.TUTS_ROOM5_PHRASE1);
        assertEquals(StringsResources.TUTS_ROOM5_PHRASE1, ((ChangeableText) field(tutorial, "dialogText")).getText());
    }
}
