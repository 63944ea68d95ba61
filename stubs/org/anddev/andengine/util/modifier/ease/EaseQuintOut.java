// Stand-in for AndEngine GLES1 (no GL): EaseQuintOut easing (Penner formula).
package org.anddev.andengine.util.modifier.ease;

public class EaseQuintOut implements IEaseFunction {
	private static EaseQuintOut INSTANCE;

	public static EaseQuintOut getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseQuintOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		final float u = 1 - t;
		return 1 - u * u * u * u * u;
	}
}
