/*
 * Hides the sprite given at construction as soon as the entity modifier it listens to finishes. It
 * hides that stored sprite, not the entity the modifier ran on. Nothing happens when the modifier
 * starts.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

import app.text.DraggableSprite;

public final class HideOnFinishListener implements
		IEntityModifier.IEntityModifierListener {
	public final DraggableSprite sprite;

	public HideOnFinishListener(DraggableSprite sprite) {
		this.sprite = sprite;
	}

	@Override
	public final void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	@Override
	public final void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		sprite.setVisible(false);
	}
}
