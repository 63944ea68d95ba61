/*
 * Builds the rating dialog's layout once, in the constructor: a background sprite from the
 * "RateDialog" texture with two 82-pixel square buttons attached to it, which the controller
 * reaches through the getters.
 */
package com.velnenix.escapeaction.scenes.rate;

import com.velnenix.escapeaction.objects.AbstractView;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.resources.IAndengineResourceManager;
import com.velnenix.escapeaction.scenes.CoreScene;

public class RateDialogView extends AbstractView {
    private StageSprite background;
    private UnseenButton yesButton;
    private UnseenButton noButton;


    public UnseenButton getYesButton() {
        return yesButton;
    }

    public void setYesButton(UnseenButton yesButton) {
        this.yesButton = yesButton;
    }

    public UnseenButton getNoButton() {
        return noButton;
    }

    public void setNoButton(UnseenButton noButton) {
        this.noButton = noButton;
    }

    public RateDialogView(CoreScene scene) {
        // The view sits 100 above the scene's z index. The background keeps the scene's own z
        // index, while both buttons take the view's.
        super(null, scene.getZIndex() + 100);
        IAndengineResourceManager resourceManager = scene.getResourceManager();
        background = new StageSprite(43, 136, 395, 377
                , resourceManager.getTextureRegion("RateDialog")
                , scene.getZIndex());
        attachChild(background);
        yesButton = new UnseenButton(68, 283, 82, 82
                , getZIndex());
        noButton = new UnseenButton(241, 283, 82, 82
                , getZIndex());

        // The buttons are children of the background, so their positions are offsets inside it:
        // yes at 68, 283 and no at 241, 283 within the 395 by 377 background.
        background.attachChild(yesButton);
        background.attachChild(noButton);
    }
}
