// Stand-in for AndEngine GLES1 (no GL): maths helpers used by the game.
package org.anddev.andengine.util;

public class MathUtils {
	public static final float radToDeg(final float pRad) {
		return (float) (pRad * 180 / Math.PI);
	}

	public static float distance(final float pX1, final float pY1, final float pX2, final float pY2) {
		final float dX = pX2 - pX1;
		final float dY = pY2 - pY1;
		return (float) Math.sqrt(dX * dX + dY * dY);
	}

	public static final boolean isPowerOfTwo(final int n) {
		return n != 0 && (n & (n - 1)) == 0;
	}

	public static final int nextPowerOfTwo(final float f) {
		return nextPowerOfTwo((int) Math.ceil(f));
	}

	public static final int nextPowerOfTwo(final int n) {
		int k = n;
		if(k == 0) {
			return 1;
		}
		k--;
		for(int i = 1; i < 32; i <<= 1) {
			k = k | k >> i;
		}
		return k + 1;
	}
}
