/*
 * Links an entity modifier to a Stage1006Scene: when the watched modifier finishes, the scene's
 * onLevelComplete runs, and the modifier's start does nothing.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class RestartOnFinishListener implements
		IEntityModifier.IEntityModifierListener {
	/** The scene that is completed when the modifier finishes */
	public final Stage1006Scene owner;

	public RestartOnFinishListener(final Stage1006Scene pScene) {
		owner = pScene;
	}

	@Override
	public final void onModifierFinished(final IModifier<IEntity> modifier,
			final IEntity entity) {
		owner.onLevelComplete();
	}

	@Override
	public final void onModifierStarted(final IModifier<IEntity> modifier,
			final IEntity entity) {
	}
}
