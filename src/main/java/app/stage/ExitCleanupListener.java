/*
 * When its modifier finishes, removes its circle sprite from the owning scene's circles list, then
 * posts a TaskRunnable built from this listener and the code 27 to the engine's update thread.
 * Running on the update thread keeps that follow-up work off the touch or modifier callback. The
 * start callback does nothing.
 */
package app.stage;

import app.adapter.TaskRunnable;
import app.text.CenteredSprite;
import screen.ScreenScale;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class ExitCleanupListener implements IEntityModifier.IEntityModifierListener {
	public final MagicCircleScene owner;
	public final CenteredSprite sprite;

	public ExitCleanupListener(final MagicCircleScene sceneRef,
			final CenteredSprite circle) {
		owner = sceneRef;
		sprite = circle;
	}

	@Override
	public final void onModifierFinished(final IModifier<IEntity> modifier,
			final IEntity item) {
		owner.circles.remove(sprite);
		ScreenScale.engine
				.runOnUpdateThread(new TaskRunnable(this, 27));
	}

	@Override
	public final void onModifierStarted(final IModifier<IEntity> modifier,
			final IEntity item) {
		// Not used.
	}
}
