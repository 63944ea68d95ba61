// Stand-in for AndEngine GLES1 (no GL): EaseQuartOut easing (Penner formula).
package org.anddev.andengine.util.modifier.ease;

public class EaseQuartOut implements IEaseFunction {
	private static EaseQuartOut INSTANCE;

	public static EaseQuartOut getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseQuartOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		final float u = 1 - t;
		return 1 - u * u * u * u;
	}
}
