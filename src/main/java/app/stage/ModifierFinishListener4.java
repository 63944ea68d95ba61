/*
 * Listens to an entity modifier and calls highlightNext on the given LetterPadScene each time that
 * modifier finishes; the start callback only casts its argument.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class ModifierFinishListener4 implements IEntityModifier.IEntityModifierListener {
    public final LetterPadScene scene;

    public ModifierFinishListener4(LetterPadScene scene) {
        this.scene = scene;
    }

    @Override
    public final void onModifierStarted(IModifier p_base, Object p_shape) {
        IEntity shape = (IEntity) p_shape;
    }

    @Override
    public final void onModifierFinished(IModifier p_base, Object p_shape) {
        IEntity shape = (IEntity) p_shape;
        this.scene.highlightNext();
    }
}
