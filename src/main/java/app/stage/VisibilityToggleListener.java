/*
 * Modifier listener that makes its stored sprite visible when a modifier starts and hides it when
 * the modifier finishes. It ignores the entity passed in, so the sprite toggled is always the one
 * given to the constructor.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

import app.text.DraggableSprite;
import app.touch.EmptyModifierListener;

public final class VisibilityToggleListener extends EmptyModifierListener {
	public final DraggableSprite sprite;

	public VisibilityToggleListener(DraggableSprite sprite) {
		this.sprite = sprite;
	}

	@Override
	public final void onModifierFinished(IModifier mod, IEntity ent) {
		sprite.setVisible(false);
	}

	@Override
	public final void onModifierStarted(IModifier mod, IEntity ent) {
		sprite.setVisible(true);
	}
}
