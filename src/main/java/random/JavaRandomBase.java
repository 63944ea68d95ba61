/*
 * Adapts a java.util.Random, which subclasses supply through javaRandom, to RandomBase by
 * forwarding each kind of draw to it.
 */
package random;

import java.util.Random;

public abstract class JavaRandomBase extends RandomBase {
  public JavaRandomBase() {
  }

  @Override
  public final int nextBits(final int n) {
    // keeps the upper n bits, or none when n is 0
    return javaRandom().nextInt() >>> (32 - n) & -n >> 31;
  }

  @Override
  public final int nextInt2() {
    return javaRandom().nextInt();
  }

  @Override
  public final int nextIntUntil(final int n) {
    return javaRandom().nextInt(n);
  }

  @Override
  public final long nextLong2() {
    return javaRandom().nextLong();
  }

  public abstract Random javaRandom();

  public JavaRandomBase(final int marker) {
  }
}
