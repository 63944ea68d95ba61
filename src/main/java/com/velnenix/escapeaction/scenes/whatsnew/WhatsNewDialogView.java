/*
 * Builds the what's-new panel: a background sprite from the "WhatsNew" texture region, with an
 * UnseenButton child that the dialog controller tests taps against.
 */
package com.velnenix.escapeaction.scenes.whatsnew;

import com.velnenix.escapeaction.objects.AbstractView;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.resources.IAndengineResourceManager;
import com.velnenix.escapeaction.scenes.CoreScene;

public class WhatsNewDialogView extends AbstractView {
    private StageSprite background;
    private UnseenButton closeBtn;

    public WhatsNewDialogView(CoreScene scene) {
        super(null, scene.getZIndex() + 100);

        IAndengineResourceManager rm = scene.getResourceManager();

        background = new StageSprite(10f, 20f,
                rm.getTextureRegion("WhatsNew"), scene.getZIndex());
        attachChild(background);

        // The button is a child of the background, so 173, 614 is measured from the background's
        // corner, and its 117 by 75 area is what the controller checks.
        closeBtn = new UnseenButton(173f, 614f, 117f, 75f, this.getZIndex());
        background.attachChild(closeBtn);
    }

    public UnseenButton getCloseBtn() {
        return closeBtn;
    }
}
