/*
 * Sequence that can give shortened views by dropping or taking n elements.
 */
package app.functions2;

import kotlin.sequences.Sequence;

public interface TakeDropSequence extends Sequence {

    Sequence drop(int n);

    Sequence take(int n);
}
