/*
 * Opens the door of the owning GhostGunScene by calling fadeOutDoor when the watched modifier
 * finishes; the start callback does nothing.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class ReturnListener implements IEntityModifier.IEntityModifierListener {
	public final GhostGunScene owner;

	public ReturnListener(GhostGunScene owner) {
		this.owner = owner;
	}

	@Override
	public void onModifierStarted(final IModifier<IEntity> pEntityModifier, final IEntity pItem) {
	}

	@Override
	public void onModifierFinished(final IModifier<IEntity> pEntityModifier, final IEntity pItem) {
		owner.fadeOutDoor();
	}
}
