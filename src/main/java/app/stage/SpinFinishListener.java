package app.stage;

import app.config.ScreenScale;
import app.sound.SoundBank;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.util.modifier.IModifier;

/** When a swing of the pistil ends, finishes the stage once the end angle is reached,
 * otherwise spins again or swings the pistil back. */
public final class SpinFinishListener implements IEntityModifier.IEntityModifierListener {
	public final PistilStage owner;

	/**
	 * Instantiates a new spin finish listener.
	 *
	 * @param owner the owner
	 */
	public SpinFinishListener(PistilStage owner) {
		this.owner = owner;
	}

	@Override
	public void onModifierFinished(IModifier paramIModifier, IEntity paramIEntity){
		// The stage finishes only on an exact match between swingAngle and maxDelay.
		if(owner.swingAngle == owner.maxDelay){
			SoundBank.successSound.play();
			owner.fadeOutDoor();
			owner.pistil.fadeIn();
			owner.bell.fadeIn();
		}else{
			if (ScreenScale.unlocked) {
				PistilStage.spin(owner);
			} else {
				// Swings back from swingSign * swingAngle to 0 in half the swing time; for
				// example, a swingDuration of 2 gives 1 second.
				owner.pistil.registerEntityModifier(new RotationModifier(owner.swingDuration / 2, owner.swingSign * owner.swingAngle, 0f, new OwnerResetListener(this)));
			}
		}
	}

	@Override
	public void onModifierStarted(IModifier paramIModifier, IEntity paramIEntity){}
}
