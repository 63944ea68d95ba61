/*
 * Sets the socket stage's hotPrimus index back to 0 whenever a sequence modifier begins its first
 * sub-sequence; the starts of later sub-sequences and every sub-sequence end leave it unchanged.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class SequenceResetListener implements
		SequenceEntityModifier.ISubSequenceShapeModifierListener {
	public final SocketStage owner;


	public SequenceResetListener(SocketStage p) {
		owner = p;
	}


	@Override
	public void onSubSequenceStarted(
			IModifier<IEntity> pSequenceShapeModifier, IEntity pShapeModified,
			int pSubSequenceIndex) {
		if (pSubSequenceIndex == 0) {
			owner.hotPrimus.index = 0;
		}
	}


	@Override
	public void onSubSequenceFinished(
			IModifier<IEntity> pSequenceShapeModifier, IEntity pShapeModified,
			int pSubSequenceIndex) {

	}
}
