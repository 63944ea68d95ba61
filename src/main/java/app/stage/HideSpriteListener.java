/*
 * Entity-modifier listener that, when its modifier finishes, hides the sprite at the stored index
 * in the owner scene's lights list; the start callback does nothing.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

import app.text.DraggableSprite;

public final class HideSpriteListener implements IEntityModifier.IEntityModifierListener {
    public HideSpriteListener(PatternPuzzleScene2 patternPuzzleScene2, int index) {
        this.owner = patternPuzzleScene2;
        this.index = index;
    }

    @Override
    public final void onModifierStarted(IModifier modifier, IEntity entity) {
    }

    @Override
    public final void onModifierFinished(IModifier modifier, IEntity entity) {
        ((DraggableSprite) this.owner.lights.get(this.index)).setVisible(false);
    }

    public final PatternPuzzleScene2 owner;
    /**
     * This is a position in owner.lights, and it must be a valid index when the modifier finishes
     * or get throws.
     */
    public final int index;
}
