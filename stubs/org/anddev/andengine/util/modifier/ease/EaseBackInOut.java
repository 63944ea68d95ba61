// Stand-in for AndEngine GLES1 (no GL): EaseBackInOut easing (Penner formula).
package org.anddev.andengine.util.modifier.ease;

public class EaseBackInOut implements IEaseFunction {
	private static EaseBackInOut INSTANCE;

	public static EaseBackInOut getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseBackInOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		final float s = 1.70158f * 1.525f;
		final float u = 2 * t;
		if(u < 1) {
			return 0.5f * (u * u * ((s + 1) * u - s));
		}
		final float v = u - 2;
		return 0.5f * (v * v * ((s + 1) * v + s) + 2);
	}
}
