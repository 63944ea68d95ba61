// Stand-in for AndEngine GLES1 (no GL): EaseQuartIn easing (Penner formula).
package org.anddev.andengine.util.modifier.ease;

public class EaseQuartIn implements IEaseFunction {
	private static EaseQuartIn INSTANCE;

	public static EaseQuartIn getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseQuartIn();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		return t * t * t * t;
	}
}
