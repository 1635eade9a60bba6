package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stores an index of {@link Item}s, indexing by the coordinates of the
 * item.
 * If multiple entries are found for the same key, optionally
 * a {@link DuplicateListener} may be provided to handle the situation.
 * This class uses a TreeMap as a lookup index.
 *
 */
public class EntryIndex {

    /**
     * The interface for {@link Item} duplicate listeners which are notified when
     * a duplicate {@link Item} is encountered during index insertion.
     */
    public static interface DuplicateListener {
        /**
         * Called when a duplicate {@link Item} is encountered during index insertion.
         *
         * @param existingEntry the entry that this index cannot distinguish from <code>newEntry</code>
         * @param newEntry      the new entry being indexed
         * @param isWarning     whether both entries have equal coordinate arrays
         */
        void onDuplicate(Item existingEntry, Item newEntry, boolean isWarning);
    }

    private DuplicateListener listener;

    /**
     * The TreeMap orders its keys, so CoordinateKey must be comparable, and values() comes back in
     * key order.
     */
    private Map entries = new TreeMap();

    public EntryIndex() {
        this(null);
    }

    public EntryIndex(DuplicateListener listener) {
        this.listener = listener;
    }

    private void storeEntry(CoordinateKey key, Item entry) {
        entries.put(key, entry);
    }

    private Item findEntry(CoordinateKey key, Item entry) {
        return (Item) entries.get(key);
    }

    public final void add(Item entry) {
        CoordinateKey key = new CoordinateKey(entry.getCoordinates());
        Item existingEntry = findEntry(key, entry);
        // The first entry stored for a key is kept, and later duplicates never replace it.
        if (existingEntry == null)
            storeEntry(key, entry);
        else {
            // Without a listener, duplicates are dropped silently.
            if (this.listener != null) {
                // isWarning is false when the keys compare equal although the coordinate arrays
                // differ.
                boolean isWarning = ElementArrayUtils.equalsArray(existingEntry.getCoordinates(), entry.getCoordinates());
                this.listener.onDuplicate(existingEntry, entry, isWarning);
            }
        }
    }

    public final void addAll(Collection entries) {
        for (Iterator i = entries.iterator(); i.hasNext();)
            this.add((Item) i.next());
    }

    /**
     * Returns the map's live view, not a copy.
     */
    public final Collection values() {
        return entries.values();
    }
}
