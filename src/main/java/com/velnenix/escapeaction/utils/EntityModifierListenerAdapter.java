/*
 * A listener whose start and finish callbacks do nothing, so a subclass overrides only the event
 * it needs.
 */
package com.velnenix.escapeaction.utils;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public class EntityModifierListenerAdapter implements IEntityModifier.IEntityModifierListener {

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
	}

}
