/*
 * Listener that sets SectorRotateScene.locked while its modifier runs. When the modifier finishes,
 * it flips the sprite's visibility if the sprite's name parses to 330, then unlocks the stage and
 * calls checkComplete.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

import app.text.DraggableSprite;

public final class ToggleVisibilityListener implements IEntityModifier.IEntityModifierListener {


	public final SectorRotateScene stage;
	public final DraggableSprite sprite;

	public ToggleVisibilityListener(SectorRotateScene test, DraggableSprite sprite) {
		stage = test;
		this.sprite = sprite;

	}

	@Override
	public final void onModifierFinished(final IModifier<IEntity> pModifier,
			final IEntity pItem) {


		// The name must parse as an integer; otherwise parseInt throws here, before locked is
		// cleared.
		if (Integer.parseInt(sprite.name) == 330) {


			if (sprite.isVisible()) {


				sprite.setVisible(false);
			}
			else {

				sprite.setVisible(true);
			}
		}


		// Unlocking comes before the completion check, so that check sees the stage unlocked.
		stage.locked = false;
		SectorRotateScene.checkComplete(stage);

	}

	@Override
	public final void onModifierStarted(final IModifier<IEntity> pModifier,
			final IEntity pItem) {

		stage.locked = true;

	}
}
