/*
 * Iterates read-only over the slice of the array unwrapped from an IndexRangeSet's owner, between
 * its lower and upper bounds, and re-reads those bounds on every call.
 */
package unnamed;

import java.util.Iterator;

final class ArrayIterator implements Iterator {
    final IndexRangeSet source;
    private int position;

    public ArrayIterator(IndexRangeSet indexRangeSet) {
        this.source = indexRangeSet;
        this.position = 0;
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.source.upperBound() - this.source.lowerBound();
    }

    @Override
    public final Object next() {
        IndexRangeSet equalSemantics = this.source;
        int k = this.position;
        if (k < equalSemantics.upperBound() - equalSemantics.lowerBound()) {
            // With bounds 3 and 7, positions 0 to 3 read array indices 3 to 6.
            Object obj = ArrayUtils.unwrapArray(equalSemantics.owner)[equalSemantics.lowerBound() + k];
            this.position = ++k;
            return obj;
        }
        ErrorReporter2.reportExhausted();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

}
