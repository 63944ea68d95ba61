/*
 * Dialog base view that attaches a money display and a close button when it is created; callers
 * reach the button through getCloseButton. Both children use the inherited dialogZIndex, while the
 * constructor's zIndex goes to the parent view.
 */
package com.velnenix.escapeaction.objects;

import com.velnenix.escapeaction.GameModel;
import com.velnenix.escapeaction.scenes.CoreScene;
import com.velnenix.escapeaction.scenes.money.MoneyView;

public class DialogView extends AbstractView {
    
    private StageSprite closeButton;
    protected MoneyView moneyView;

    public DialogView(CoreScene scene, GameModel gameModel, int zIndex) {
        super(gameModel, zIndex);
        
        this.moneyView = new MoneyView(scene, gameModel.getMoneyModel(), dialogZIndex);
        attachChild(moneyView);
        
        this.closeButton = new StageSprite(384, 0, 97, 98, scene.getResourceManager().getTextureRegion("CloseBtn"), dialogZIndex);
        attachChild(closeButton);
    }

    public MoneyView getMoneyView() {
        return moneyView;
    }

    /**
     * Only replaces the field; the view attached in the constructor stays attached.
     */
    public void setMoneyView(MoneyView moneyView) {
        this.moneyView = moneyView;
    }

    public StageSprite getCloseButton() {
        return closeButton;
    }
}
