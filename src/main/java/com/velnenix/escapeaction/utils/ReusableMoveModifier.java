/*
 * Moves an entity in a straight line from a start point by a stored delta over a duration, with
 * progress shaped by an ease function. It stays registered after it finishes, so restart can rerun
 * it with new endpoints. deepCopy gives the same path with its timer set back to zero. onUpdate
 * trims the last step to the time that remains.
 */
package com.velnenix.escapeaction.utils;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.BaseModifier;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public final class ReusableMoveModifier extends BaseModifier<IEntity> implements IEntityModifier {

	// ===========================================================
	// Fields
	// ===========================================================

	public float mFromX, mFromY, mDeltaX, mDeltaY, mDuration, mSecondsElapsed;
    public IEaseFunction mEase;
	
	// ===========================================================
	// Constructors
	// ===========================================================

	public ReusableMoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY, IEaseFunction ease) {
		// Passes a null listener to the base modifier.
		super(null);
		this.mDuration = pDuration;
		this.mSecondsElapsed = 0;
		this.mFromX = pFromX;
		this.mFromY = pFromY;
		// Position is later found as from plus delta times the eased fraction.
		this.mDeltaX = pToX - pFromX;
		this.mDeltaY = pToY - pFromY;
		this.mEase = ease;
		// Starts running: the first update snaps the entity to (pFromX, pFromY).
		this.setRemoveWhenFinished(false);
	}

	public ReusableMoveModifier() {}
	
	@Override
	public final ReusableMoveModifier deepCopy() {
		ReusableMoveModifier m = new ReusableMoveModifier();
		
		m.mDuration = this.mDuration;
		m.mSecondsElapsed = 0;
		m.mFromX = mFromX;
		m.mFromY = mFromY;
		m.mDeltaX = this.mDeltaX;
		m.mDeltaY = this.mDeltaY;
		m.mEase = mEase;
		// The finished flag is copied as it is, so a copy of a finished modifier does nothing
		// until reset.
		m.mFinished = this.mFinished;
		m.setRemoveWhenFinished(false);
		
		return m;
	}
	
	/**
	 * @param duration
	 * @param x1 current X
	 * @param x2 next X
	 * @param y1 current Y
	 * @param y2 next Y
	 */
	public final void restart(float duration, float x1, float x2, float y1, float y2) {
		// Clearing elapsed time makes the next onUpdate snap the entity to (x1, y1) first.
		this.reset();
		this.mFromX = x1;
		this.mFromY = y1;
		this.mDeltaX = x2 - x1;
		this.mDeltaY = y2 - y1;
		this.mDuration = duration;
	}

	public final float getDuration() {
		return this.mDuration;
	}

	public final float getSecondsElapsed() {
		return this.mSecondsElapsed;
	}

	@Override
	public final float onUpdate(final float pSecondsElapsed, final IEntity pItem) {	
		if(this.mFinished) {
			return 0;
		} else {
			// Zero elapsed time marks the first update since construction or reset.
			if(this.mSecondsElapsed == 0) {
				pItem.setPosition(this.mFromX, this.mFromY);
				this.onModifierStarted(pItem);
			}
	
			final float secondsElapsedAfterUpdate;
			// Example: with a duration of 1.0, 0.9 elapsed and a step of 0.2, only 0.1 is used.
			// Elapsed then reaches 1.0 and the modifier finishes. The caller receives 0.1, the
			// time actually consumed.
			if(this.mSecondsElapsed + pSecondsElapsed < this.mDuration) {
				secondsElapsedAfterUpdate = pSecondsElapsed;
			} else {
				secondsElapsedAfterUpdate = this.mDuration - this.mSecondsElapsed;
			}
			this.mSecondsElapsed += secondsElapsedAfterUpdate;
			
            float pct = mEase.getPercentage(this.mSecondsElapsed, this.mDuration);
            pItem.setPosition(this.mFromX + (this.mDeltaX * pct), this.mFromY + (this.mDeltaY * pct));
			
			if(this.mSecondsElapsed >= this.mDuration) {
				// Pins the value exactly to the duration so getSecondsElapsed never reports more.
				this.mSecondsElapsed = this.mDuration;
				this.mFinished = true;
				this.onModifierFinished(pItem);
			}
			return secondsElapsedAfterUpdate;
		}
	}

	@Override
	public final void reset() {
		this.mFinished = false;
		this.mSecondsElapsed = 0;
	}
}
