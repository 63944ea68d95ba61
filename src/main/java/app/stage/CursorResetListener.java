package app.stage;

import app.text.DraggableSprite;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * When the modifier ends, keyCard snaps onto the top card chosen by sequence[step], and busy is
 * cleared. step must be a valid index into sequence.
 */
public final class CursorResetListener implements IEntityModifier.IEntityModifierListener {
	public final MemoryBoardStage owner;
	
	public CursorResetListener(final MemoryBoardStage owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onModifierFinished(IModifier<IEntity> modifier,
			IEntity pItem) {
		owner.keyCard.setPosition(((DraggableSprite) owner.topCards.get( owner.sequence[ owner.step ] )).getX(), ((DraggableSprite) owner.topCards.get( owner.sequence[ owner.step ])).getY());							
		owner.busy = false;							
	}
	
	@Override
	public final void onModifierStarted(IModifier<IEntity> modifier, IEntity pItem) {}
}
