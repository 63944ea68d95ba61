// Stand-in for AndEngine GLES1 (no GL): scroll detector measuring in surface (MotionEvent) coordinates when available.
package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

public class SurfaceScrollDetector extends ScrollDetector {
	public SurfaceScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		super(pScrollDetectorListener);
	}

	@Override
	protected float getX(final TouchEvent pTouchEvent) {
		return pTouchEvent.getMotionEvent() == null ? pTouchEvent.getX() : pTouchEvent.getMotionEvent().getX();
	}

	@Override
	protected float getY(final TouchEvent pTouchEvent) {
		return pTouchEvent.getMotionEvent() == null ? pTouchEvent.getY() : pTouchEvent.getMotionEvent().getY();
	}
}
