/*
 * Sets slideFinished on the owner reached through the SlideInListener2 it was given when its
 * modifier finishes; the modifier's start is ignored.
 */
package app.stage;

import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class ModifierFinishListener3 implements IEntityModifier.IEntityModifierListener {
    public final SlideInListener2 host;

    public ModifierFinishListener3(SlideInListener2 paramSlideInListener)
    {
        this.host = paramSlideInListener;
    }

    @Override
    public final void onModifierFinished(IModifier paramIModifier, Object paramObject)
    {
        this.host.owner.slideFinished = true;
    }

    @Override
    public final void onModifierStarted(IModifier paramIModifier, Object paramObject)
    {
    }
}
