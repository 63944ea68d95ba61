/*
 * Entity-modifier listener that ignores the start event and, when the modifier finishes, calls
 * fadeOutDoor on the PuzzleScene passed to its constructor.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class FinishListener implements IEntityModifier.IEntityModifierListener {

	public final PuzzleScene scene;

	public FinishListener(PuzzleScene scene) {
		this.scene = scene;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		scene.fadeOutDoor();

	}
}
