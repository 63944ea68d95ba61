/*
 * Presents either a Sequence or a DescriptorSource as a Java Iterable, choosing the iterator by
 * kind on every call to iterator(). The kind must match the stored source, or the cast throws
 * ClassCastException.
 */
package app.functions2;

import java.util.Iterator;

import kotlin.sequences.Sequence;

import app.serial.core.DescriptorSource;
import iteration.DescriptorIterator;
import markers.CollectionMarker;

public final class IterableAdapter implements Iterable, CollectionMarker {

    // 0: wraps a Sequence, otherwise a DescriptorSource
    public final int kind;
    public final Object source;

    public IterableAdapter(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return ((Sequence) source).iterator();
            default:
                // Any nonzero kind builds a new DescriptorIterator over the source.
                return new DescriptorIterator((DescriptorSource) source);
        }
    }
}
