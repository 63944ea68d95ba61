/*
 * Listener for the word puzzle: owner.solved is true while the modifier runs and false once it
 * ends. At the end, the letter at owner.position has its Boolean user data flipped.
 */
package app.stage;

import app.text.DraggableSprite;
import app.touch.EmptyModifierListener;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

public final class ToggleFlagModifierListener extends EmptyModifierListener {
	public final WordPuzzleScene owner;
	
	public ToggleFlagModifierListener(final WordPuzzleScene owner) {
		this.owner = owner;
	}

	@Override
	public final void onModifierFinished(final IModifier<IEntity> modifier, final IEntity pItem) {
		owner.solved = false;
		// toggle the flag kept in the sprite's user data
		((DraggableSprite) owner.letters.get( owner.position )).setUserData( ! (Boolean) ((DraggableSprite) owner.letters.get( owner.position )).getUserData() );
	}
	
	@Override
	public final void onModifierStarted(final IModifier<IEntity> modifier, final IEntity pItem) {
		owner.solved = true;
	}
}
