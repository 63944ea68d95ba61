package com.velnenix.escapeaction.texts;

import android.content.Context;

import com.velnenix.escapeaction.GameRunner;
import com.velnenix.escapeaction.MainActivity;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TutorialLayer;
import com.velnenix.escapeaction.scenes.map.LevelController;
import com.velnenix.escapeaction.scenes.map.LevelView;
import com.velnenix.escapeaction.scenes.map.LevelsScene;
import com.velnenix.escapeaction.scenes.map.MenuScene;
import com.velnenix.escapeaction.scenes.modeselect.ModeSelectController;
import com.velnenix.escapeaction.scenes.modeselect.ModeSelectView;
import com.velnenix.escapeaction.scenes.stages.Stage5;
import com.velnenix.escapeaction.utils.Saver;

import java.lang.reflect.Field;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Room 5, the first challenge room, opens with its tutorial, whose texts come from StringsResources. */
@RunWith(RobolectricTestRunner.class)
public class Room5TutorialTest {

    @Test
    public void room5OpensWithItsTutorialText() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(Saver.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putInt("ClassiclastSavedStagesData", 4).commit();
        MainActivity activity = GameRunner.launch();
        MenuScene menu = (MenuScene) GameRunner.scene(activity);
        tap(activity, (RectangularShape) field(MenuScene.class, menu, "playButton"));
        tap(activity, ((ModeSelectView) field(ModeSelectController.class, menu.getCurrentController(), "modeSelectView")).getClassicModeLabel());
        GameRunner.runSeconds(3);
        LevelsScene map = (LevelsScene) GameRunner.scene(activity);
        tap(activity, ((LevelView) field(LevelController.class, map.levelController, "levelView")).getLevelButtons().get(4));
        GameRunner.runSeconds(4);

        Stage5 room = (Stage5) ((GameScene) GameRunner.scene(activity)).getCurrentStage();
        TutorialLayer tutorial = (TutorialLayer) field(Stage5.class, room, "tutorial");
        assertNotNull(StringsResources.TUTS_ROOM5_PHRASE1);
        assertEquals(StringsResources.TUTS_ROOM5_PHRASE1, ((ChangeableText) field(TutorialLayer.class, tutorial, "dialogText")).getText());
    }

    private static Object field(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void tap(MainActivity activity, RectangularShape shape) {
        float[] centre = shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
        GameRunner.tap(activity, centre[0], centre[1]);
    }
}
