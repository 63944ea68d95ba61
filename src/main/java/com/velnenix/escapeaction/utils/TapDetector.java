/*
 * Recognises a tap from touch events. A down event records its time and position, and a later up
 * event fires the listener only if it comes within the time limit and lands within the distance
 * limit of that down. Because that down state is shared between calls, an up with no pending down
 * cannot fire, and the stored down time is cleared after each tap. Cancel events are consumed but
 * never fire.
 */
package com.velnenix.escapeaction.utils;

import android.util.Log;
import android.view.MotionEvent;

import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.BaseDetector;

public class TapDetector extends BaseDetector {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final long TRIGGER_TAP_MAXIMUM_MILLISECONDS_DEFAULT = 200;
	/**
	 * Maximum distance between the down and up positions, in the MotionEvent's own coordinate
	 * units; the default time limit above is in milliseconds.
	 */
	private static final long TRIGGER_TAP_MAXIMUM_RANGE = 20;

	// ===========================================================
	// Fields
	// ===========================================================

	private long mDownTimeMilliseconds = Long.MIN_VALUE;
	/**
	 * Position of the last down. Together with the down time, which is Long.MIN_VALUE when no down
	 * is pending, this is the state an up is compared against.
	 */
	private float mDownCoordinateX, mDownCoordinateY;

	private long mTriggerTapMaximumMilliseconds;
	private float mTriggerTapMaximumRange;

	private final ITapDetectorListener mTapDetectorListener;

	// ===========================================================
	// Constructors
	// ===========================================================

	public TapDetector(ITapDetectorListener pTapDetectorListener) {
		this(TRIGGER_TAP_MAXIMUM_MILLISECONDS_DEFAULT, pTapDetectorListener);
		this.mTriggerTapMaximumRange = TRIGGER_TAP_MAXIMUM_RANGE;
	}

	public TapDetector(final long pTriggerMaximumMilliseconds, final ITapDetectorListener pTapDetectorListener) {
		super();
		this.mTriggerTapMaximumMilliseconds = pTriggerMaximumMilliseconds;
		this.mTriggerTapMaximumRange = TRIGGER_TAP_MAXIMUM_RANGE;
		this.mTapDetectorListener = pTapDetectorListener;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public long getTriggerTapMaximumMilliseconds() {
		return mTriggerTapMaximumMilliseconds;
	}

	public void setTriggerTapMaximumMilliseconds(
			long mTriggerTapMaximumMilliseconds) {
		this.mTriggerTapMaximumMilliseconds = mTriggerTapMaximumMilliseconds;
	}

	public float getTriggerTapMaximumRange() {
		return mTriggerTapMaximumRange;
	}

	public void setTriggerTapMaximumRange(float mTriggerTapMaximumRange) {
		this.mTriggerTapMaximumRange = mTriggerTapMaximumRange;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public boolean onManagedTouchEvent(TouchEvent pSceneTouchEvent) {
		/* Fire a tap if the time elapsed between down- and up-event was short enough. */
		switch (pSceneTouchEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// getDownTime is the time of the gesture's original down, so subtracting it from the
			// up's event time gives the press duration; e.g. a down at 1000 and an up at 1200 give
			// 200, which still fires under the 200 ms default.
			this.mDownTimeMilliseconds = pSceneTouchEvent.getMotionEvent().getDownTime();
			this.mDownCoordinateX = pSceneTouchEvent.getMotionEvent().getX();
			this.mDownCoordinateY = pSceneTouchEvent.getMotionEvent().getY();
			Log.i("TapDetector", "Down: " + mDownCoordinateX + "   " + mDownCoordinateY);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// With no pending down, this subtraction wraps past Long.MIN_VALUE to a negative value
			// that would pass the time check, which is why the condition below also tests for the
			// sentinel.
			final long timeBetweenDownAndUp = pSceneTouchEvent.getMotionEvent().getEventTime() - this.mDownTimeMilliseconds;
			final float upCoordinateX = pSceneTouchEvent.getMotionEvent().getX();
			final float upCoordinateY = pSceneTouchEvent.getMotionEvent().getY();
			Log.i("TapDetector", "Up: " + upCoordinateX + "   " + upCoordinateY);
			Log.i("TapDetector", "Millis: " + timeBetweenDownAndUp);
			// The time and distance conditions must both hold. The time limit is inclusive and the distance limit is
			// exclusive.
			if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP && this.mDownTimeMilliseconds != Long.MIN_VALUE && timeBetweenDownAndUp <= this.mTriggerTapMaximumMilliseconds && checkRange(upCoordinateX, upCoordinateY)) {
				this.mDownTimeMilliseconds = Long.MIN_VALUE;
				this.mTapDetectorListener.onTap(this, pSceneTouchEvent);
			}
			break;
		default:
			// Other actions, such as moves, report the event as not handled; down, up and cancel
			// all return true.
			return false;
		}
		return true;
	}
	
	private boolean checkRange(float upCoordinateX, float upCoordinateY) {
		// Squared distances are compared, so no square root is needed; e.g. a down at (100,100)
		// and an up at (112,116) give 144 + 256 = 400, which is not below 20 squared, so no tap
		// fires.
		float rangeX = upCoordinateX - mDownCoordinateX;
		float rangeY = upCoordinateY - mDownCoordinateY;
		Log.i("TapDetector", "Range: " + rangeX + "   " + rangeY);
		if (rangeX * rangeX + rangeY * rangeY < mTriggerTapMaximumRange * mTriggerTapMaximumRange)  
		{  
		    return true;  
		}  
		else  
		{  
		    return false;  
		}  
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	public interface ITapDetectorListener {
		// ===========================================================
		// Methods
		// ===========================================================

		public void onTap(final TapDetector pTapDetector, final TouchEvent pTouchEvent);
	}

}
