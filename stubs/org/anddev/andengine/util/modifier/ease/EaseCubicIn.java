// Stand-in for AndEngine GLES1 (no GL): EaseCubicIn easing (Penner formula).
package org.anddev.andengine.util.modifier.ease;

public class EaseCubicIn implements IEaseFunction {
	private static EaseCubicIn INSTANCE;

	public static EaseCubicIn getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseCubicIn();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		return t * t * t;
	}
}
