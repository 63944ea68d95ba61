/*
 * Reacts to the end of a BucketScene animation. If the ball is in its slot, it opens the door,
 * fades in the water, glass door, ball and button, and plays the tap sound. Otherwise it sets
 * ballFalling and lowLocked. The start callback does nothing.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

import app.sound.SoundBank;

 public final class LevelCompleteListener2 implements IEntityModifier.IEntityModifierListener {
	 
	 public final BucketScene owner;
	public LevelCompleteListener2(BucketScene owner){
		super();
		 this.owner = owner;
	}

@Override
public void onModifierFinished(final IModifier pModifier, final IEntity pItem) {
	if (owner.ballInSlot) {

		owner.fadeOutDoor();
		owner.water.fadeIn();
		owner.glassDoor.fadeIn();
		owner.ball.fadeIn();
		owner.button.fadeIn();
		SoundBank.playSound(SoundBank.tapSound);
	}
	else {
		owner.ballFalling = true;
		owner.lowLocked = true;
	}

}

@Override
public void onModifierStarted(final IModifier pModifier, final IEntity pItem) {
}
}
