/*
 * Turns off the owner's input while a sequence modifier plays. inputEnabled goes false when
 * sub-sequence 0 starts and true again when sub-sequence 2 finishes, so input stays off from the
 * first step through the third. Other indexes leave the flag alone.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class SubSequenceFlagListener implements SequenceEntityModifier.ISubSequenceShapeModifierListener {
	public final ItemCodeStage owner;
	
	public SubSequenceFlagListener(final ItemCodeStage owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onSubSequenceFinished(final IModifier<IEntity> modifier, final IEntity pItem, final int pSubSequenceIndex) {					
		if( pSubSequenceIndex == 2 ) {
			owner.inputEnabled = true;
		}
	}
							
	@Override				
	public final void onSubSequenceStarted(final IModifier<IEntity> modifier, final IEntity pItem, final int pSubSequenceIndex) {			
		if( pSubSequenceIndex == 0 ) {
			owner.inputEnabled = false;
		}						
	}
}
