/*
 * Runs the in-game pause overlay, which is attached hidden at construction. Showing it freezes
 * scene updates, raises the pause flag, re-sorts children and makes the overlay visible; hiding
 * reverses these steps. Touch areas for the two buttons are added and removed on the engine update
 * thread. A tap on resume closes the overlay, and a tap on menu switches to the main menu.
 */
package com.velnenix.escapeaction.scenes.pause;

import android.util.Log;

import com.velnenix.escapeaction.GameModel;
import com.velnenix.escapeaction.objects.AbstractController;
import com.velnenix.escapeaction.scenes.CoreScene;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class PauseController extends AbstractController {

    private Scene scene;

    private PauseView pauseView;
    /**
     * High z-index so that after sortChildren the overlay is drawn above the game's other
     * children.
     */
    private int pauseZIndex = 20000;

    public PauseController(GameModel model, CoreScene scene) {
        this.scene = scene;
        pauseView = new PauseView(model, scene);
        pauseView.setZIndex(pauseZIndex);
        scene.attachChild(pauseView);
        pauseView.setVisible(false);
    }

    /**
     * The scene passed in must be a GameScene, or the casts here and in hidePauseView throw.
     */
    public void showPauseView() {
        scene.setIgnoreUpdate(true);
        ((GameScene) scene).setPause(true);
        scene.sortChildren();
        pauseView.setVisible(true);
        // Registration is queued to the engine's update thread instead of running on the caller's
        // thread.
        Constants.defaultContext.getEngine().runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                pauseView.registerTouch();
            }
        });
    }

    public void hidePauseView() {
        scene.setIgnoreUpdate(false);
        ((GameScene) scene).setPause(false);
        pauseView.setVisible(false);
        Constants.defaultContext.getEngine().runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                pauseView.unregisterTouch();
            }
        });
    }

    @Override
    public boolean processTap(Scene.ITouchArea pTouchArea, TouchEvent pSceneTouchEvent) {
        Log.i("DATA", "MYDATA processTap PAUSE!!!");
        if (pauseView.getResumeButton().contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
            SoundsEnum.POP_UP_CLOSE.play();
            hidePauseView();
            return true;
        } else if (pauseView.getMenuButton().contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
            // Only update-ignoring is undone before leaving. The pause flag, visibility and touch
            // areas stay as they are.
            scene.setIgnoreUpdate(false);
            Constants.sceneManager.setMainMenuScreen();
            return true;
        }
        return false;
    }
}
