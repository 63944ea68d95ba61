/*
 * Modifier listener for Stage217: while the modifier runs the stage's active flag is false, and
 * when it finishes both hasKey and active become true.
 */
package com.velnenix.escapeaction.scenes.stages;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class DoorLiftListener implements IEntityModifier.IEntityModifierListener {
    public final Stage217 scene;

    public DoorLiftListener(Stage217 scene) {
        this.scene = scene;
    }

    @Override
    public final void onModifierFinished(IModifier pModifier, IEntity pItem) {
        scene.hasKey = true;
        scene.active = true;
    }

    @Override
    public final void onModifierStarted(IModifier pModifier, IEntity pItem) {
        // The stage stays inactive until onModifierFinished sets active again.
        scene.active = false;
    }
}
