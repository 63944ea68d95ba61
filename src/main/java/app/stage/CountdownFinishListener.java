/*
 * Counts down a lock counter held on the door scene and, when it reaches zero, plays the lock's
 * fall animation. Each time a modifier this listener is attached to finishes, the counter on the
 * doorLock sprite is lowered by one. At exactly zero a sequence runs on the lock: three
 * quarter-second rotations tip it to 3 degrees, across to -3 and back to 0, then a one-second
 * parallel step moves it down and left while turning it to -80 degrees. The parallel step's
 * listener and the final rotation's listener both receive this instance.
 */
package app.stage;

import app.config.ScreenScale;
import app.game.ModifierActionListener2;
import app.text.DraggableSprite;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;
import org.anddev.andengine.util.modifier.ease.EaseCircularOut;
import org.anddev.andengine.util.modifier.ease.EaseQuadIn;
import org.anddev.andengine.util.modifier.ease.EaseQuartIn;

/** The CountdownFinishListener counts down the door lock's counter and, once it
 * reaches zero, wobbles the lock and lets it fall while tilting it.
 */
public final class CountdownFinishListener implements IEntityModifier.IEntityModifierListener {
	/**
	 * Scene whose doorLock sprite carries the counter in its index field and is the sprite that
	 * falls.
	 */
	public final DoorStageScene owner;

	/**
	 * Instantiates a new countdown finish listener.
	 *
	 * @param owner the owner
	 */
	public CountdownFinishListener(DoorStageScene owner) {
		this.owner = owner;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> paramIModifier, IEntity paramT) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> paramIModifier, IEntity paramT) {
		// The counter is an Integer, so it is unboxed, lowered and reboxed; with a start of 3 it
		// goes 3, 2, 1, 0, and only the third finish starts the fall.
		owner.doorLock.index = Integer.valueOf(owner.doorLock.index.intValue() - 1);
		// Only the exact value 0 triggers the animation; a counter already at 0 or below moves
		// away from 0 and never triggers it.
		if (owner.doorLock.index.intValue() == 0) {
			DraggableSprite countdownText = owner.doorLock;
			// The move's start and end points are read from the lock's position when this sequence
			// is built, so the fall is 10 scaled units left and 180 down from where the lock was
			// at that moment; the wobble ends at 0 degrees so the final rotation starts from 0.
			SequenceEntityModifier rotate = new SequenceEntityModifier(new SubSequenceCounter(), new RotationModifier(0.25f, 0f, 3f, EaseBackOut.getInstance()), new RotationModifier(0.25f, 3f, -3f, EaseBackOut.getInstance()), new RotationModifier(0.25f, -3f, 0f, EaseCircularOut.getInstance()), new ParallelEntityModifier(new ModifierActionListener2(this, 21), new IEntityModifier[] {
					new MoveModifier(1.0f, owner.doorLock.getX(), owner.doorLock.getX() - (10f * ScreenScale.scaleX), owner.doorLock.getY(), owner.doorLock.getY() + (180f * ScreenScale.scaleY), EaseQuartIn.getInstance()), new RotationModifier(1.0f, 0f, -80f, new CompletionCheckListener(this), EaseQuadIn.getInstance()) }));

			countdownText.registerEntityModifier(rotate);
		}
	}
}
