/*
 * Listener that sets its RisingSprite's landed flag to true once the modifier it is registered
 * with finishes; the start callback is empty, so nothing here ever sets landed back to false.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class FlagOnFinishListener2 implements
		IEntityModifier.IEntityModifierListener {

	public final RisingSprite owner;
	
	public FlagOnFinishListener2(final RisingSprite owner) {
		this.owner = owner;
	}
	@Override
	public final void onModifierFinished(IModifier modifier, IEntity entity) {
		owner.landed = true;
	}

	@Override
	public final void onModifierStarted(IModifier modifier, IEntity entity) {
	}

}
