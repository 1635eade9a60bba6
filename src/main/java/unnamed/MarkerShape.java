/*
 * Two-valued marker shape, NONE or CIRCLE, with a Kotlin enum entries list.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MarkerShape {
    NONE,
    CIRCLE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    MarkerShape() {}
}
