/*
 * Invokes the callback each time accumulated update time reaches the interval, in seconds, keeping
 * the remainder; reset clears the accumulated time.
 */
package com.velnenix.escapeaction.utils;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class Timer implements IUpdateHandler {

	private ITimerCallback mCallback;
	private float mInterval;
	private float mSecondsElapsed;

	public Timer(float pInterval, ITimerCallback pCallback) {
		mInterval = pInterval;
		mCallback = pCallback;
	}
	
	public void setInterval(float interval)
	{
		mInterval = interval;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		mSecondsElapsed += pSecondsElapsed;
		if (mSecondsElapsed >= mInterval) {
			// At most one tick fires per update; e.g. an interval of 1 with updates of 0.7 and 0.7
			// ticks once, leaving 0.4.
			mSecondsElapsed -= mInterval;
			mCallback.onTick();
		}
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
	}

	public interface ITimerCallback {
		public void onTick();
	}
}
