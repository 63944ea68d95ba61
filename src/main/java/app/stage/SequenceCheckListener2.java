/*
 * Locks the PuzzleBoard while a tile move runs, then checks the tile order. The board is solved
 * when each tile's Integer user data equals its list position; for example, user data 0, 2, 1
 * fails at index 1. Only a solved board calls slideIn; the lock is released either way.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

import app.touch.EmptyModifierListener;
import app.text.DraggableSprite;

 public final class SequenceCheckListener2 extends EmptyModifierListener {
	 
	 public final PuzzleBoard owner;
	 
	public SequenceCheckListener2(PuzzleBoard owner){
		super();
		 this.owner = owner;
	}

	@Override
	public void onModifierFinished(final IModifier pModifier, final IEntity pItem) {
		// every tile has to sit at the position stored in its user data
		for (int tileIndex = 0; tileIndex < owner.tiles.size(); tileIndex++) {
			if (tileIndex != (Integer) ((DraggableSprite) owner.tiles.get(tileIndex)).getUserData()) {
				owner.locked = false;
				return;
			}
		}
		
		owner.slideIn();
		
		owner.locked = false;
	}

	@Override
	public void onModifierStarted(final IModifier pModifier, final IEntity pItem) {
		owner.locked = true;
	}
}
