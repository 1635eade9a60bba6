/*
 * Two layout directions, Ltr and Rtl, with a cached EnumEntries list.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LayoutDirection {
    Ltr,
    Rtl;

    private static final EnumEntries<LayoutDirection> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
