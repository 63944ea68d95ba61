/*
 * Generates ints with the xorwow scheme. Five words of xorshift state move down one slot per draw,
 * and a Weyl counter is added to the newest word. nextBits keeps the top bits of each draw.
 */
package random;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class XorWowRandom extends RandomBase implements Serializable {
  @NotNull
  private static final XorWowRandomCompanion companion = new XorWowRandomCompanion(null);
  public int addend;
  public int stateFive;
  public int stateFour;
  public int stateOne;
  public int stateThree;
  public int stateTwo;

  @Override
  public final int nextBits(final int bitCount) {
    // keeps the upper bitCount bits, or none when bitCount is 0
    return nextInt2() >>> (32 - bitCount) & -bitCount >> 31;
  }

  @Override
  public final int nextInt2() {
    int one = stateOne;
    one ^= (one >>> 2);
    stateOne = stateTwo;
    stateTwo = stateThree;
    stateThree = stateFour;
    int five = stateFive;
    stateFour = five;
    // The new word mixes the oldest word, after its own shift, with the previous newest word, so
    // the state behaves as a five-word queue.
    stateFive = one ^ one << 1 ^ five ^ five << 4;
    // Weyl sequence added to the xorshift output
    addend += 362437;
    return stateFive + addend;
  }
}
