// Stand-in for AndEngine GLES1 (no GL): easing curve, maps elapsed/duration to a 0..1 progress.
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
