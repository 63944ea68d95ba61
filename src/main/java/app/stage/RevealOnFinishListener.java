/*
 * Finishes a modifier by acting on the ChainStage reached through the SlideInListener2 owner: it
 * shows the handle, hides the drop button and moves every placed brick by a scaled offset. Nothing
 * happens when the modifier starts.
 */
package app.stage;

import app.screen.ScreenScale;
import app.text.DraggableSprite;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class RevealOnFinishListener implements
		IEntityModifier.IEntityModifierListener {
	/** The listener that holds the stage */
	public final SlideInListener2 owner;

	public RevealOnFinishListener(final SlideInListener2 pOwner) {
		owner = pOwner;
	}

	@Override
	public final void onModifierFinished(final IModifier<IEntity> modifier,
			final IEntity entity) {
		owner.owner.handleSprite.setVisible(true);
		owner.owner.dropButton.setVisible(false);
		// shift the placed bricks down
		ChainStage m = owner.owner;
		for (Object o : m.placedBricks) {
			DraggableSprite tile = (DraggableSprite) o;
			final float groundY = tile.getY();
			final float groundX = tile.getX();
			// Only y changes, by weightOffset times ScreenScale.scaleY; with an offset of 10 and a
			// scale of 1.5, each brick moves 15 pixels.
			tile.setPosition(groundX, groundY + m.weightOffset
					* ScreenScale.scaleY);
		}
	}

	@Override
	public final void onModifierStarted(final IModifier<IEntity> modifier,
			final IEntity entity) {
	}
}
