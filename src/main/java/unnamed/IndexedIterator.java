/*
 * Walks an IndexedSequence by position. Size is read again on every call, so the iterator follows
 * the sequence's current length.
 */
package unnamed;

import java.util.Iterator;

final class IndexedIterator implements Iterator {

    private final IndexedSequence collection;
    private int index;
    public IndexedIterator(IndexedSequence sequence) {
        this.collection = sequence;
        this.index = 0;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.collection.size();
    }


    @Override
    public final Object next() {
        IndexedSequence sequence = this.collection;
        int i = this.index;
        if (i < sequence.size()) {
            this.index = i + 1;
            return sequence.get(i);
        }
        // Past the end, it builds an out-of-bounds message that includes the index and passes it
        // to CollectionUtils.fail; null is returned only if fail returns.
        CollectionUtils.fail(ColorResolversKt.withPrefix(this.index, "Out of bounds index: "));
        return null;
    }
}
