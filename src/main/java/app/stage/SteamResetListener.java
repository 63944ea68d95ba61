/*
 * Listener that sets the SocketStage key's index to 0 as soon as its modifier starts; finishing
 * does nothing.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class SteamResetListener implements IEntityModifier.IEntityModifierListener {


	public final SocketStage stage;

	public SteamResetListener(SocketStage stage) {
		super();
		this.stage = stage;
	}

	@Override
	public final void onModifierFinished(IModifier<IEntity> pModifier,
			IEntity pItem) {

	}

	@Override
	public final void onModifierStarted(IModifier<IEntity> pModifier,
			IEntity pItem) {

		// Resetting at the start rather than the finish means the key already reads index 0 while
		// the animation runs.
		stage.key.index = 0;

	}
}
