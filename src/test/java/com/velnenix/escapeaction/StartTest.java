/*
 * Checks the launch sequence: MainActivity shows the preview scene as soon as setup returns, and
 * after four seconds of main-looper frames the engine shows a menu scene that is also the scene
 * manager's current scene and has touch areas registered.
 */
package com.velnenix.escapeaction;

import com.velnenix.escapeaction.scenes.PreviewScene;
import com.velnenix.escapeaction.scenes.map.MenuScene;
import com.velnenix.escapeaction.vo.Constants;

import java.time.Duration;

import org.anddev.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchShowsThePreviewThenTheMenu() {
        // AsyncTask background work runs directly on the calling thread, so loading does not
        // depend on a thread pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getEngine().getScene() instanceof PreviewScene);

        GameRunner.run(Duration.ofSeconds(4));
        Scene menu = activity.getEngine().getScene();
        assertTrue(menu instanceof MenuScene);
        assertTrue(menu == Constants.sceneManager.getCurrScene());
        assertFalse(menu.getTouchAreas().isEmpty());
    }
}
