package com.velnenix.escapeaction.scenes.stages;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

/** The ReadyFlagListener enables the owner's hint flag once the modifier finishes.
 */
public final class ReadyFlagListener implements IEntityModifier.IEntityModifierListener {

	public final Stage224 owner;

	/**
	 * Instantiates a new ready flag listener.
	 *
	 * @param owner the owner
	 */
	public ReadyFlagListener(Stage224 owner) {
		this.owner = owner;
	}

	@Override
	public void onModifierStarted(IModifier pModifier, IEntity pItem){}

	@Override
	public void onModifierFinished(IModifier pModifier, IEntity pItem){
		owner.hintEnabled = true;
	}
}
