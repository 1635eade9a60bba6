/*
 * An iterator that computes each element one step ahead. Subclasses implement computeNext and call
 * endOfData to signal the end, while hasNext caches the computed element until next takes it.
 */
package unnamed;

import java.util.Iterator;

abstract class LookaheadIterator<T> implements Iterator<T> {
    private T nextItem;
    private State state = State.NOT_READY;

    public LookaheadIterator() {
    }

    public abstract T computeNext();

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    public final T endOfData() {
        this.state = State.DONE;
        return null;
    }

    @Override
    public final boolean hasNext() {
        Preconditions2.checkState(this.state != State.FAILED);
        // Ordinals follow declaration order: 0 is READY, 2 is DONE, and NOT_READY triggers
        // computation.
        int ordinal = this.state.ordinal();
        if (ordinal != 0) {
            if (ordinal != 2) {
                return tryToComputeNext();
            }
            return false;
        }
        return true;
    }

    private boolean tryToComputeNext() {
        // The state is marked FAILED first, so that if computeNext throws, later hasNext calls
        // fail the state check instead of retrying.
        State state = State.FAILED;
        this.state = state;
        this.nextItem = computeNext();
        if (this.state == State.DONE) {
            return false;
        }
        this.state = State.READY;
        return true;
    }

    @Override
    public final T next() {
        if (hasNext()) {
            // NOT_READY makes the next hasNext compute again, and clearing nextItem drops the
            // iterator's reference to the returned element.
            this.state = State.NOT_READY;
            T t = this.nextItem;
            this.nextItem = null;
            return t;
        }
        ErrorReporter2.noSuchElement();
        return null;
    }

    public enum State {
        READY,
        NOT_READY,
        DONE,
        FAILED
    }
}
