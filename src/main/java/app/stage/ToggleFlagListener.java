package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

import app.text.DraggableSprite;

/**
 * Keeps the owner's sortEnabled false from the start of the watched modifiers until the last
 * block of a column lands.
 */
public final class ToggleFlagListener implements IEntityModifier.IEntityModifierListener {
	public final ColorSortScene owner;
	
	public ToggleFlagListener(ColorSortScene owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onModifierFinished(IModifier<IEntity> pModifier,
			IEntity pItem) {
		// Set true again only when a column's last block, which lands last, completes.
		for (DraggableSprite[] column : owner.colorGrid) {
			if (pItem == column[column.length - 1]) owner.sortEnabled = true;
		}
	}

	@Override
	public final void onModifierStarted(IModifier<IEntity> pModifier,
			IEntity pItem) {
		owner.sortEnabled = false;
	}
}
