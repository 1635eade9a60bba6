/*
 * A sorted set whose SortedSet calls all go to the set returned by delegateSortedSet, which also
 * serves as the plain set and collection delegate. containsSorted and removeSorted look up an
 * object through the tail view that starts at it.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;

public abstract class DelegatingSortedSet<E> extends DelegatingSet<E> implements SortedSet<E> {
    public DelegatingSortedSet() {
        super(0);
    }

    public DelegatingSortedSet(int i) {
        super(0);
    }

    public abstract SortedSet<E> delegateSortedSet();

    @Override
    public Object delegate() {
        return delegateSortedSet();
    }

    @Override
    public Comparator<? super E> comparator() {
        return delegateSortedSet().comparator();
    }

    @Override
    public E first() {
        return delegateSortedSet().first();
    }

    @Override
    public SortedSet<E> headSet(E e) {
        return delegateSortedSet().headSet(e);
    }

    @Override
    public Collection delegateCollection() {
        return delegateSortedSet();
    }

    @Override
    public E last() {
        return delegateSortedSet().last();
    }

    /**
     * The tail view includes e and the head view excludes e2, so for {1,3,5,7}, range(3,7) gives
     * {3,5}.
     */
    public SortedSet<E> range(E e, E e2) {
        return tailSet(e).headSet(e2);
    }

    @Override
    public Set delegateSet() {
        return delegateSortedSet();
    }

    @Override
    public SortedSet<E> subSet(E e, E e2) {
        return delegateSortedSet().subSet(e, e2);
    }

    @Override
    public SortedSet<E> tailSet(E e) {
        return delegateSortedSet().tailSet(e);
    }

    // The object is contained if the first element not below it compares equal to it
    @Override
    public final boolean containsSorted(Object object) {
        try {
            // An empty tail view makes first throw NoSuchElementException, which the catch below
            // turns into false. A null or wrongly typed object can throw the other two exceptions,
            // which also give false.
            E eFirst = tailSet((E) object).first();
            if (com.google.common.collect.a2.h0(comparator(), eFirst, object) == 0) {
                return true;
            }
            return false;
        } catch (NullPointerException | ClassCastException | NoSuchElementException unused) {
            return false;
        }
    }

    @Override
    public final boolean removeSorted(Object object) {
        try {
            // Removing through the tail view's iterator writes through to the delegate. Only the
            // first element at or above the object is looked at, and it is removed only when the
            // helper call returns 0 for it.
            Iterator<E> it2 = tailSet((E) object).iterator();
            if (!it2.hasNext()) {
                return false;
            }
            E next = it2.next();
            if (com.google.common.collect.a2.h0(comparator(), next, object) != 0) {
                return false;
            }
            it2.remove();
            return true;
        } catch (NullPointerException | ClassCastException unused) {
            return false;
        }
    }
}
