package app.touch;

import android.util.Log;
import android.view.MotionEvent;

import app.text.ScreenBase;

import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.BaseDetector;

/**
 * A TapDetector is a tool that listens to a sequence of {@link MotionEvent}s, and
 * determines if an action of the finger can be considered a "tap". It only accepts
 * an action as a tap if it was faster than a certain time, and didn't spread over
 * a certain range. If the detector determines that an action can be a tap it calls
 * {@link TouchListener#onTouch(TouchEvent)}.
 */
public final class TapDetector extends BaseDetector {
    // ===========================================================
    // Constants
    // ===========================================================
    private static final String TAG = "TapDetector";

    // ===========================================================
    // Fields
    // ===========================================================
    public final ScreenBase listener;
    public float downX;
    public float downY;
    public long downTime = Long.MIN_VALUE;
    /**
     * Longest down-to-up time, in milliseconds, still counted as a tap.
     */
    public final long maxTapMillis = 200;
    public final float maxDistance; 

	// ===========================================================
	// Constructors
	// ===========================================================

  /**
   * Creates a new TapDetector.
   *
   * @param listener The listener to be notified once a tap has occurred.
   */
  public TapDetector(TouchListener listener) {
      // The listener must be a ScreenBase; any other TouchListener throws ClassCastException here.
      this.listener = (ScreenBase)listener;

      // Measured in the same units as MotionEvent getX and getY.
      this.maxDistance = 20;
  }

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public final boolean onManagedTouchEvent(TouchEvent te) {
		switch(te.getAction()) {
			// Only a lift can fire a tap, not a cancel. Both actions consume the event whether or
			// not a tap fires.
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				final long eventTime = te.getMotionEvent().getEventTime();
				final float currentX = te.getMotionEvent().getX();
				final float currentY = te.getMotionEvent().getY();
				Log.i(TAG, "Up: " + currentX + "   " + currentY);
				Log.i(TAG, "Millis: " + (eventTime - this.downTime));
				if (te.getAction() == MotionEvent.ACTION_UP && this.downTime != Long.MIN_VALUE && eventTime - this.downTime <= this.maxTapMillis) { // not too slow
					final float deltaX = currentX - this.downX;
					final float deltaY = currentY - this.downY;
					Log.i(TAG, "Range: " + (deltaX) + "   " + (deltaY));
					// Compares squared lengths to avoid a square root, and the test is strict.
					// With dx 12 and dy 16 the sum is 400, which is not below 400, so no tap
					// fires.
					if (deltaY * deltaY + deltaX * deltaX < this.maxDistance * this.maxDistance) { // not too widespread
						// was a tap
						this.downTime = Long.MIN_VALUE;
						((TouchListener) this.listener).onTouch(te);
					}
				}
				return true;

			case MotionEvent.ACTION_DOWN:
				// Down time and event time share one clock, so their difference is the press
				// length in milliseconds.
				this.downTime = te.getMotionEvent().getDownTime();
				this.downX = te.getMotionEvent().getX();
				this.downY = te.getMotionEvent().getY();
				Log.i(TAG, "Down: " + this.downX + "   " + this.downY);
				return true;
		}
		// Moves and other actions are left unconsumed.
		return false;
	}

}
