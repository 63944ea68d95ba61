/*
 * Builds every random draw on the abstract nextBits. Ints and longs are assembled from it, and
 * bounded draws map them into a half-open range, masking for power-of-two spans and using
 * rejection sampling otherwise. A static initializer picks implementation once: LegacyRandom only
 * when the SDK version is known and below 34, PlatformRandom otherwise.
 */
package random;

import org.jetbrains.annotations.NotNull;

import platform.PlatformRandom;

import sdk.SdkVersion;

import text.ErrorMessages;

public abstract class RandomBase {

  public static final JavaRandomBase implementation;

  @NotNull
  public static final Companion Default = new Companion(null);

  static {
    Integer sdkVersion = SdkVersion.value;
    implementation = (sdkVersion != null && sdkVersion.intValue() < 34) ? new LegacyRandom() : new PlatformRandom(0);
  }

  public abstract int nextBits(int i);

  public int nextInt2() {
    return nextBits(32);
  }

  public int nextIntUntil(int i) {
    return nextIntRange(0, i);
  }

  public int nextIntRange(int i, int i2) {
    int length;
    // Bounds are half-open, so equal bounds describe an empty range and are rejected:
    // nextIntRange(5, 5) throws.
    if (i2 <= i) {
      String message = ErrorMessages.rangeError(i, i2);
      throw new IllegalArgumentException(message.toString());
    }
    int i3 = i2 - i;
    if (i3 > 0 || i3 == Integer.MIN_VALUE) {
      // x & -x isolates the lowest set bit, so it equals x only for powers of two; a span of 8
      // gives nextBits(3), values 0 to 7.
      if (((-i3) & i3) == i3) {
        length = nextBits(31 - Integer.numberOfLeadingZeros(i3));
      } else {
        // rejection sampling avoids modulo bias
        while (true) {
          // Dropping the sign bit keeps draws non-negative. The block-end sum overflows only
          // inside the final partial block, so those draws are retried.
          int nextInt2 = nextInt2() >>> 1;
          int i4 = nextInt2 % i3;
          if ((nextInt2 - i4) + (i3 - 1) >= 0) {
            length = i4;
            break;
          }
        }
      }
      return length + i;
    }
    // span overflows int: draw until a value falls inside
    do {
      // Reached when i2 - i overflows, e.g. -2000000000 to 2000000000; the span exceeds half the
      // int range, so each draw is accepted with probability above one half.
      length = nextInt2();
    } while (i > length || length >= i2);
    return length;
  }

  public long nextLong2() {
    // The low draw is sign-extended before the add, yet every long still arises from exactly one
    // pair of draws.
    return ((long) nextInt2() << 32) + nextInt2();
  }

  public long nextLongUntil(long j) {
    return nextLongRange(0L, j);
  }

  public long nextLongRange(long j, long j2) {
    long length;
    if (j2 <= j) {
      String message = ErrorMessages.rangeError(j, j2);
      throw new IllegalArgumentException(message.toString());
    }
    long j3 = j2 - j;
    if (j3 > 0) {
      if (((-j3) & j3) == j3) {
        long length2;
        // The span is split into 32-bit halves: a non-zero low half fits one nextBits call, a high
        // half of 1 means 2^32 (one full unsigned int), and otherwise the high bits come from
        // nextBits over a full low int.
        int i = (int) j3;
        int i2 = (int) (j3 >>> 32);
        if (i != 0) {
          length2 = nextBits(31 - Integer.numberOfLeadingZeros(i)) & 4294967295L;
        } else if (i2 != 1) {
          length2 = ((long) nextBits(31 - Integer.numberOfLeadingZeros(i2)) << 32) + (nextInt2() & 4294967295L);
        } else {
          length2 = nextInt2() & 4294967295L;
        }
        length = length2;
      } else {
        // rejection sampling avoids modulo bias
        while (true) {
          long nextLong2 = nextLong2() >>> 1;
          long j4 = nextLong2 % j3;
          if ((nextLong2 - j4) + (j3 - 1) >= 0) {
            length = j4;
            break;
          }
        }
      }
      return j + length;
    }
    // span overflows long: draw until a value falls inside
    do {
      // Reached when j2 - j overflows long; each draw then lands inside with probability above one
      // half.
      length = nextLong2();
    } while (j > length || length >= j2);
    return length;
  }

  public RandomBase() {
  }
}
