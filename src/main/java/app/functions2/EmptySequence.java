/*
 * Shared sequence with no elements: iteration returns the empty iterator, and drop or take return
 * the same EMPTY singleton for any count, including zero or negative values, so no new objects are
 * ever created.
 */
package app.functions2;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

public final class EmptySequence implements TakeDropSequence, Sequence {

    @NotNull
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override
    public final Sequence drop(int n) {
        return EMPTY;
    }

    @Override
    public final Sequence take(int n) {
        return EMPTY;
    }
}
