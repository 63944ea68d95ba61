/*
 * Shows the daily bonus dialog over a MenuScene and closes it. The constructor takes the
 * BonusModel from GameModel and builds the BonusView; isBonusReady claims any due bonus and
 * refreshes the view; show and hide attach or detach the view and flip the scene's dialog flag.
 */
package com.velnenix.escapeaction.scenes.bonus;

import com.velnenix.escapeaction.GameModel;
import com.velnenix.escapeaction.objects.DialogController;
import com.velnenix.escapeaction.scenes.CoreScene;
import com.velnenix.escapeaction.scenes.map.MenuScene;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class BonusController extends DialogController {
    private CoreScene scene;
    private BonusView bonusView;
    private BonusModel bonusModel;

    public BonusController(GameModel gameModel, CoreScene parentScene) {
        this.scene = parentScene;
        bonusModel = gameModel.getBonusModel();
        bonusView = new BonusView(gameModel, parentScene);
    }

    /**
     * Calls getBonus, which grants a due bonus as a side effect, then redraws the ticks and money.
     * It returns true only when a bonus was granted by this call.
     */
    public boolean isBonusReady() {
        boolean ready = bonusModel.getBonus();
        bonusView.markObtainedBonuses(bonusModel.getBonusesGivenInARow(), ready);
        bonusView.getMoneyView().updateMoney();
        return ready;
    }

    @Override
    public boolean processTap(Scene.ITouchArea pTouchArea, TouchEvent pSceneTouchEvent) {
        boolean result = false;
        // Only taps inside the close button are consumed; any other tap returns false.
        if (bonusView.getCloseButton().contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
            result = true;
            SoundsEnum.POP_UP_CLOSE.play();
            hide();
        }
        return result;
    }

    @Override
    public void show() {
        ((MenuScene) scene).setDialogShowed(true);
        scene.attachChild(bonusView);
        super.show();
    }

    @Override
    public void hide() {
        ((MenuScene) scene).setDialogShowed(false);
        scene.detachChild(bonusView);
        super.hide();
    }
}
