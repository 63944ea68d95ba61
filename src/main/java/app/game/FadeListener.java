/*
 * Ties a modifier's lifecycle to one overlay scene: starting it calls fadeOut on the overlay's
 * fade sprite, and finishing it hands follow-up work to the UI thread.
 */
package app.game;

import app.scale.ScreenScale;
import app.task2.TaskRunner;

import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class FadeListener implements IEntityModifier.IEntityModifierListener {
    public final OverlayScene fadeScene;

    public FadeListener(OverlayScene fadeScene) {
        this.fadeScene = fadeScene;
    }

    @Override
    public final void onModifierFinished(IModifier modifier, Object item) {
        // Modifier callbacks run on the engine's update thread, so TaskRunner action 4 is posted
        // to the activity's UI thread rather than run here.
        ScreenScale.activity.runOnUiThread(new TaskRunner(this.fadeScene, 4));
    }

    @Override
    public final void onModifierStarted(IModifier modifier, Object item) {
        this.fadeScene.fadeSprite.fadeOut();
    }
}
