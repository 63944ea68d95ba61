/*
 * Iterator that applies a transform to each element of an underlying iterator. The elements come
 * either from a Block's sequence with its transformer or from a MappedCollection's source with its
 * transform. The mode set by the constructor decides which cast and function next uses, and
 * whether remove is allowed.
 */
package app.functions2;

import java.util.Iterator;

import mapping.MappedCollection;
import markers.CollectionMarker;

public final class MappingIterator implements Iterator, CollectionMarker {

    // 0: read-only transformed sequence, 1: mapped collection that allows removal
    public final int mode;
    public final Object source;
    public final Iterator iterator;

    public MappingIterator(Block block) {
        mode = 0;
        source = block;
        iterator = block.sequence.iterator();
    }

    public MappingIterator(MappedCollection collection) {
        mode = 1;
        source = collection;
        iterator = collection.source.iterator();
    }

    @Override
    public boolean hasNext() {
        switch (mode) {
            case 0:
                // hasNext delegates directly because the mapping is one-to-one, so no element is
                // ever filtered out.
                return iterator.hasNext();
            case 1:
                return iterator.hasNext();
            default:
                return iterator.hasNext();
        }
    }

    @Override
    public Object next() {
        switch (mode) {
            case 0:
                // Each call pulls exactly one source element and returns the transformer's result
                // for it.
                return ((Block) source).transformer.invoke(iterator.next());
            case 1:
                return ((MappedCollection) source).transform.invoke(iterator.next());
            default:
                return ((MappedCollection) source).transform.invoke(iterator.next());
        }
    }

    @Override
    public void remove() {
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                // Removal deletes the element last returned from the underlying source collection
                // itself.
                iterator.remove();
                return;
            default:
                iterator.remove();
                return;
        }
    }
}
