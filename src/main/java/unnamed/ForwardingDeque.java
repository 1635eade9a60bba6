/*
 * Forwards each Deque-specific operation to the deque returned by delegate(), which subclasses
 * provide. Queue and collection methods come from ForwardingQueue. Every forwarding method here is
 * final, so a subclass changes behavior only through what delegate() returns, not by overriding
 * these methods.
 */
package unnamed;

import java.util.Deque;
import java.util.Iterator;

public abstract class ForwardingDeque<E> extends ForwardingQueue<E> implements Deque<E> {
    public ForwardingDeque() {
        super(0);
    }

    /**
     * Called again on every operation, so all results and exceptions, such as getFirst or pop on
     * an empty deque, come from whatever deque it returns at that moment.
     */
    @Override
    public abstract Deque<E> delegate();

    @Override
    public final void addFirst(E e) {
        delegate().addFirst(e);
    }

    @Override
    public final void addLast(E e) {
        delegate().addLast(e);
    }

    @Override
    public final Iterator<E> descendingIterator() {
        return delegate().descendingIterator();
    }

    @Override
    public final E getFirst() {
        return delegate().getFirst();
    }

    @Override
    public final E getLast() {
        return delegate().getLast();
    }

    @Override
    public final boolean offerFirst(E e) {
        return delegate().offerFirst(e);
    }

    @Override
    public final boolean offerLast(E e) {
        return delegate().offerLast(e);
    }

    @Override
    public final E peekFirst() {
        return delegate().peekFirst();
    }

    @Override
    public final E peekLast() {
        return delegate().peekLast();
    }

    @Override
    public final E pollFirst() {
        return delegate().pollFirst();
    }

    @Override
    public final E pollLast() {
        return delegate().pollLast();
    }

    @Override
    public final E pop() {
        return delegate().pop();
    }

    @Override
    public final void push(E e) {
        delegate().push(e);
    }

    @Override
    public final E removeFirst() {
        return delegate().removeFirst();
    }

    @Override
    public final boolean removeFirstOccurrence(Object object) {
        return delegate().removeFirstOccurrence(object);
    }

    @Override
    public final E removeLast() {
        return delegate().removeLast();
    }

    @Override
    public final boolean removeLastOccurrence(Object object) {
        return delegate().removeLastOccurrence(object);
    }

    /**
     * Both constructors pass 0 to ForwardingQueue.
     */
    public ForwardingDeque(int i) {
        super(0);
    }
}
