// Stand-in for AndEngine GLES1 (no GL): EaseElasticIn easing (Penner formula).
package org.anddev.andengine.util.modifier.ease;

public class EaseElasticIn implements IEaseFunction {
	private static EaseElasticIn INSTANCE;

	public static EaseElasticIn getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new EaseElasticIn();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		if(t <= 0) {
			return 0;
		} else if(t >= 1) {
			return 1;
		}
		final float p = 0.3f;
		final float s = p / 4;
		final float u = t - 1;
		return (float) (-Math.pow(2, 10 * u) * Math.sin((u - s) * (2 * Math.PI) / p));
	}
}
