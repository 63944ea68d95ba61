/*
 * Links one step of a pattern playback to a light. When the modifier starts, the light at index in
 * the owner's lights list becomes visible. When it finishes, the owner's playNextStep is called to
 * continue the sequence.
 */
package app.stage;

import app.text.DraggableSprite;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class ShowItemModifierListener implements IEntityModifier.IEntityModifierListener {
	public final PatternPuzzleScene2 owner;
	public final int index;
	
	public ShowItemModifierListener(PatternPuzzleScene2 owner, int index) {
		this.owner = owner;
		this.index = index;
	}
	
	@Override
	public final void onModifierFinished(final IModifier<IEntity> modifier, final IEntity pItem) {
		owner.playNextStep();		
	}
	
	@Override
	public final void onModifierStarted(final IModifier<IEntity> modifier, final IEntity pItem) {
		((DraggableSprite) owner.lights.get(index)).setVisible( true );	
	}
}
