/*
 * Listener that mirrors a modifier's progress onto a FadingSprite: animating is true between start
 * and finish. Finishing also sets fadedIn, and nothing here clears it again.
 */
package app.text;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class FadeListener implements IEntityModifier.IEntityModifierListener {

	public final FadingSprite target;

	public FadeListener(final FadingSprite target) {
		this.target = target;
	}

	@Override
	public final void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
		target.animating = true;
	}

	@Override
	public final void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
		target.fadedIn = true;
		target.animating = false;
	}

}
