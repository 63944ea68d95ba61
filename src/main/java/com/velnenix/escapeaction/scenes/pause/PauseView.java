/*
 * Builds the pause dialog: a background panel with resume and menu label sprites attached to it.
 * Those two sprites are added to or removed from the touch areas of the scene kept at
 * construction.
 */
package com.velnenix.escapeaction.scenes.pause;

import com.velnenix.escapeaction.GameModel;
import com.velnenix.escapeaction.objects.AbstractView;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.resources.IAndengineResourceManager;
import com.velnenix.escapeaction.scenes.CoreScene;

import org.anddev.andengine.entity.scene.Scene;

public class PauseView extends AbstractView {

    private Scene scene;
    private StageSprite background;
    private StageSprite resumeButton;
    private StageSprite menuButton;

    public StageSprite getResumeButton() {
        return resumeButton;
    }

    public StageSprite getMenuButton() {
        return menuButton;
    }

    public PauseView(GameModel model, CoreScene scene) {
        super(model, scene.getZIndex());
        IAndengineResourceManager rm = scene.getResourceManager();

        this.scene = scene;

        background = new StageSprite(38, 235, 412, 329, rm.getTextureRegion("PauseDialog"), scene.getZIndex());
        this.attachChild(background);

        // These coordinates are relative to the background, because the buttons are attached to
        // it.
        resumeButton = new StageSprite(71, 87, 271, 60, rm.getTextureRegion("LabelResume"), scene.getZIndex());
        background.attachChild(resumeButton);

        menuButton = new StageSprite(71, 198, 271, 60, rm.getTextureRegion("LabelMenu"), scene.getZIndex());
        background.attachChild(menuButton);
    }

    /**
     * The controller calls this and unregisterTouch on the engine update thread when it shows and
     * hides the dialog.
     */
    public void registerTouch() {
        scene.registerTouchArea(resumeButton);
        scene.registerTouchArea(menuButton);
    }

    public void unregisterTouch() {
        scene.unregisterTouchArea(resumeButton);
        scene.unregisterTouchArea(menuButton);
    }
}
