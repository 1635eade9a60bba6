package unnamed;

import java.util.Iterator;

/**
 * An iterator that does not support {@link #remove}.
 *
 */
public abstract class UnmodifiableIterator<E> implements Iterator<E> {
    /** Constructor for use by subclasses. */
    public UnmodifiableIterator() {}

    /**
     * Guaranteed to throw an exception and leave the underlying data unmodified.
     *
     * @throws UnsupportedOperationException always
     * @deprecated Unsupported operation.
     */
    @Deprecated
    @Override
    public final void remove() {
        // remove is final, so no subclass can turn removal back on through this iterator.
        throw new UnsupportedOperationException();
    }

    /** Constructor for use by subclasses; the argument is ignored. */
    public UnmodifiableIterator(int i) {}
}
