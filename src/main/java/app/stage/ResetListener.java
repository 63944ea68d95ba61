/*
 * Passes control back to a WheelScene: each time the modifier it is attached to finishes, it calls
 * advanceLight on that scene, and the start callback does nothing.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class ResetListener implements IEntityModifier.IEntityModifierListener {
	public final WheelScene scene;

	public ResetListener(WheelScene wheelScene) {
		scene = wheelScene;
	}

	@Override
	public final void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
		scene.advanceLight();
	}

	@Override
	public final void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {
	}
}
