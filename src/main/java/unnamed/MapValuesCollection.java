/*
 * Live view of a ValueMap's values: size, contains and clear act directly on the backing map, so
 * changes on either side show in the other. Adding is refused.
 */
package unnamed;

import java.util.Iterator;

import kotlin.collections.AbstractMutableCollection;

public final class MapValuesCollection extends AbstractMutableCollection {
    public final ValueMap backingMap;

    public MapValuesCollection(ValueMap valueMap) {
        this.backingMap = valueMap;
    }

    @Override
    public final boolean add(Object obj) {
        // A value cannot be added without a key, so add always throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.backingMap.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.backingMap.containsValue(obj);
    }

    @Override
    public final int getSize() {
        return this.backingMap.size();
    }

    @Override
    public final Iterator iterator() {
        // Each iterator gets its own new array of eight SlotEntry objects, each built with
        // argument 2, which is passed to ValueIterator with the map.
        Slot[] slotArr = new Slot[8];
        for (int i = 0; i < 8; i++) {
            slotArr[i] = new SlotEntry(2);
        }
        ValueMap valueMap = this.backingMap;
        return new ValueIterator(valueMap, slotArr);
    }
}
