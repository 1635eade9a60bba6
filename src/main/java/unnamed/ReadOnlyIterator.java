/*
 * Base for iterators that only traverse: remove is final and always throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;

public abstract class ReadOnlyIterator implements Iterator {
    public ReadOnlyIterator() {}

    @Override
    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    public ReadOnlyIterator(int i) {}
}
