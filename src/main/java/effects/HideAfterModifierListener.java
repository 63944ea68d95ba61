/*
 * Modifier listener that forwards both callbacks to a wrapped listener and then hides the fading
 * entity on finish; FadingEntity.fadeOut installs it on its alpha tween.
 */
package effects;

import app.touch.EmptyModifierListener;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

public final class HideAfterModifierListener extends EmptyModifierListener {
	
	public final FadingEntity entity;
	public final EmptyModifierListener listener;
	
	public HideAfterModifierListener(final FadingEntity entity, final EmptyModifierListener listener) {
		super();
		this.entity = entity;
		this.listener = listener;
	}
	
	@Override
	public final void onModifierFinished(final IModifier modifier, final IEntity entity) {
		// The wrapped listener runs before the hide, so it still sees the entity as visible.
		this.listener.onModifierFinished(modifier, entity);
		this.entity.setVisible(false);
	}
	
	@Override
	public final void onModifierStarted(final IModifier modifier, final IEntity entity) {
		// Passes the start on to the wrapped listener's start callback.
		this.listener.onModifierStarted(modifier, entity);
	}
	
}
