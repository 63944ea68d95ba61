// Stand-in for AndEngine GLES1 (no GL): EaseCubicOut easing (Penner formula).
package org.anddev.andengine.util.modifier.ease;

public class EaseCubicOut implements IEaseFunction {
	private static EaseCubicOut INSTANCE;

	public static EaseCubicOut getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseCubicOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		final float u = 1 - t;
		return 1 - u * u * u;
	}
}
