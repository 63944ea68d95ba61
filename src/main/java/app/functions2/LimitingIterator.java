/*
 * Iterator over a CountedSequence's inner sequence that either skips its first count elements or
 * stops after count elements, depending on which constructor created it. Both modes share
 * remaining as a countdown, and remove is refused in either mode.
 */
package app.functions2;

import java.util.Iterator;
import java.util.NoSuchElementException;

import markers.CollectionMarker;

public final class LimitingIterator implements Iterator, CollectionMarker {

    // 0: skips the first count elements, 1: yields at most count elements
    public final int mode;
    public final Iterator iterator;
    public int remaining;

    /**
     * Drop mode; the skipping is deferred until the first hasNext or next call.
     */
    public LimitingIterator(CountedSequence sequence) {
        mode = 0;
        iterator = sequence.sequence.iterator();
        remaining = sequence.count;
    }

    /**
     * The byte argument only selects take mode, and its value is never read.
     */
    public LimitingIterator(CountedSequence sequence, byte b) {
        mode = 1;
        remaining = sequence.count;
        iterator = sequence.sequence.iterator();
    }

    @Override
    public boolean hasNext() {
        switch (mode) {
            case 0:
                // The skip loop runs on every call but does nothing once remaining is zero. For
                // example, count 2 over a, b, c discards a and b on the first call and then yields
                // c.
                while (remaining > 0 && iterator.hasNext()) {
                    iterator.next();
                    remaining--;
                }
                return iterator.hasNext();
            default:
                // Take mode ends when the budget is used up or when the source runs out, whichever
                // comes first.
                return remaining > 0 && iterator.hasNext();
        }
    }

    @Override
    public Object next() {
        switch (mode) {
            case 0:
                while (remaining > 0 && iterator.hasNext()) {
                    iterator.next();
                    remaining--;
                }
                return iterator.next();
            default:
                // With count 2 over a, b, c, the third next call sees remaining 0 and throws
                // instead of returning c.
                if (remaining == 0) {
                    throw new NoSuchElementException();
                }
                remaining--;
                return iterator.next();
        }
    }

    @Override
    public void remove() {
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
