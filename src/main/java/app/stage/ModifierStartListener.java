/*
 * A modifier listener whose start and finish callbacks only cast the modified object to IEntity
 * and change nothing, so registering it has no visible effect.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class ModifierStartListener implements IEntityModifier.IEntityModifierListener {

	@Override
	public final void onModifierFinished(IModifier modifier, Object obj) {

		IEntity entity = (IEntity)obj;
	}

	@Override
	public final void onModifierStarted(IModifier modifier, Object obj) {

		IEntity entity = (IEntity)obj;
	}
}
