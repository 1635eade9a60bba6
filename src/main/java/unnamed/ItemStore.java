/*
 * Contract for an untyped store that adds items in bulk and returns them all.
 */
package unnamed;

import java.util.Collection;

public interface ItemStore {
    public void addAll(Collection collection);

    public Collection getAll();
}
