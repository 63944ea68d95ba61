/*
 * Handles taps on the game-mode dialog in the menu. It builds the dialog view. A tap either closes
 * the dialog, or closes it and asks the scene manager for the classic, Halloween or Christmas
 * level screen. Taps on Halloween or Christmas are ignored while that button sprite is marked
 * selected, which the view does when the matching achievement is still locked.
 */
package com.velnenix.escapeaction.scenes.modeselect;

import com.velnenix.escapeaction.GameModel;
import com.velnenix.escapeaction.objects.DialogController;
import com.velnenix.escapeaction.scenes.CoreScene;
import com.velnenix.escapeaction.scenes.map.MenuScene;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class ModeSelectController extends DialogController {

    private ModeSelectModel modeSelectModel;
    private ModeSelectView modeSelectView;
    private CoreScene scene;

    public ModeSelectController(GameModel model, CoreScene scene) {
        this.scene = scene;
        modeSelectView = new ModeSelectView(scene, model);
    }

    /**
     * Branches are tested in order, so where sprite bounds overlap the first match wins. Only the
     * close branch plays a sound. Returning false lets an unmatched tap pass on to other handlers.
     */
    @Override
    public boolean processTap(Scene.ITouchArea pTouchArea, TouchEvent touchEvent) {
        if (modeSelectView.getCloseButton().contains(touchEvent.getX(), touchEvent.getY())) {
            SoundsEnum.POP_UP_CLOSE.play();
            hide();
            return true;
        } else if (modeSelectView.getClassicModeLabel().contains(touchEvent.getX(), touchEvent.getY())) {
            hide();
            Constants.sceneManager.setLevelsScreen();
            return true;
        } else if (modeSelectView.getHalloweenModeLabel().contains(touchEvent.getX(), touchEvent.getY()) && (!modeSelectView.getHalloweenModeLabel().isSelected())) {
            hide();
            Constants.sceneManager.setHalloweenLevelsScreen();
            return true;
        } else if (modeSelectView.getChristmasModeLabel().contains(touchEvent.getX(), touchEvent.getY()) && (!modeSelectView.getChristmasModeLabel().isSelected())) {
            hide();
            Constants.sceneManager.setChristmasLevelScreen();
            return true;
        }

        return false;
    }

    /**
     * The scene must be a MenuScene or the cast throws. The dialog flag is raised before the view
     * is attached, and hide clears it again and detaches the view.
     */
    @Override
    public void show() {
        ((MenuScene) scene).setDialogShowed(true);
        scene.attachChild(modeSelectView);
        super.show();
    }

    @Override
    public void hide() {
        ((MenuScene) scene).setDialogShowed(false);
        scene.detachChild(modeSelectView);
        super.hide();
    }
}
