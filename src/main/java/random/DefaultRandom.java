/*
 * Provides a serializable singleton whose deserialization returns RandomBase.Default instead of a
 * new copy.
 */
package random;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class DefaultRandom implements Serializable {
  public static @NotNull
  final DefaultRandom Default = new DefaultRandom();

  // deserializes to the shared default instance
  private final Object readResolve() {
    return RandomBase.Default;
  }
}
