/*
 * Runs when a box-shuffle modifier finishes: it advances the scene's shared orderIndex, wrapping
 * to 0 past the end of shuffleOrder, then slides each selected cap box down by its own height over
 * 0.5 s with a SlideEndListener attached.
 */
package app.stage;

import java.util.Iterator;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.util.modifier.IModifier;

import app.text.DraggableSprite;

public final class MoveDownListener implements IEntityModifier.IEntityModifierListener {
	public final BoxShuffleScene scene;

	public MoveDownListener(BoxShuffleScene shuffleScene) {
		scene = shuffleScene;
	}

	@Override
	public final void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
		scene.orderIndex++;
		// With a shuffleOrder of length 4, index 3 becomes 4 here and wraps to 0.
		if (scene.orderIndex >= scene.shuffleOrder.length) {
			scene.orderIndex = 0;
		}
		for (Iterator i = scene.capBoxes.iterator(); i.hasNext();) {
			DraggableSprite sprite = (DraggableSprite)i.next();
			if (sprite.selected) {
				float y = sprite.getY();
				float newY = sprite.getY();
				// The target is one box height lower; y 100 with height 80 moves the box to 180.
				newY += sprite.getHeight();
				sprite.registerEntityModifier(
						new MoveYModifier(0.5f, y, newY, new SlideEndListener(scene)));
				// Clearing the flag keeps a later run of this listener from moving the same box
				// again.
				sprite.selected = false;
			}
		}
	}

	@Override
	public final void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {
	}
}
