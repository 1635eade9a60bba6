/*
 * Enumerates three alignments, TOP, BOTTOM and HORIZONTAL, with a cached entries list.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Alignment {
    TOP,
    BOTTOM,
    HORIZONTAL;
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
