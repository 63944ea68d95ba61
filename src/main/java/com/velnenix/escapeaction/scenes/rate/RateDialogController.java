/*
 * Runs a two-button rating dialog over a game scene. show pauses the scene, attaches the view and
 * registers both buttons as touch areas, and hide undoes each of those steps. Taps arrive through
 * processTap, which tests the touch point against the two buttons and calls hide after either one.
 */
package com.velnenix.escapeaction.scenes.rate;

import com.velnenix.escapeaction.objects.AbstractController;
import com.velnenix.escapeaction.scenes.CoreScene;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class RateDialogController extends AbstractController {
    private RateDialogView rateDialogView;
    private Scene scene;

    public RateDialogController(CoreScene scene) {
        this.scene = scene;
        rateDialogView = new RateDialogView(scene);
    }

    /**
     * Tests the touch coordinates rather than pTouchArea, checking yes before no. Returns true
     * only when a button took the tap, so false lets other handlers try.
     */
    @Override
    public boolean processTap(Scene.ITouchArea pTouchArea, TouchEvent pSceneTouchEvent) {
        if (rateDialogView.getYesButton().contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
            SoundsEnum.MENU_CLICK.play();
            Constants.defaultContext.rankMyApp();
            hide();
            return true;
        } else if (rateDialogView.getNoButton().contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
            SoundsEnum.playSound(SoundsEnum.POP_UP_CLOSE);
            hide();
            return true;
        }
        return false;
    }

    /**
     * The cast requires the scene given to the constructor to be a GameScene, or show throws
     * ClassCastException before anything is attached.
     */
    public void show() {
        ((GameScene) scene).setPause(true);
        rateDialogView.setVisible(true);
        scene.attachChild(rateDialogView);
        scene.registerTouchArea(rateDialogView.getYesButton());
        scene.registerTouchArea(rateDialogView.getNoButton());
    }

    public void hide() {
        ((GameScene) scene).setPause(false);
        rateDialogView.setVisible(false);
        scene.detachChild(rateDialogView);
        scene.unregisterTouchArea(rateDialogView.getYesButton());
        scene.unregisterTouchArea(rateDialogView.getNoButton());
    }
}
