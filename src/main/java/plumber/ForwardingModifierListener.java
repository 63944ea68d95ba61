/*
 * Passes a modifier's finish callback on to a wrapped listener, so the caller of a fade-out learns
 * when its whole sequence has ended.
 */
package plumber;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

import app.touch.EmptyModifierListener;

public final class ForwardingModifierListener extends EmptyModifierListener {
    public final EmptyModifierListener wrapped;

    public ForwardingModifierListener(EmptyModifierListener wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public final void onModifierFinished(IModifier iModifier, IEntity iEntity) {
        this.wrapped.onModifierFinished(iModifier, iEntity);
    }
}
