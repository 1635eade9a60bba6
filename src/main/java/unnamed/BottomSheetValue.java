/*
 * Three positions a bottom sheet can take, with a cached entries list.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BottomSheetValue {
    Hidden,
    Expanded,
    PartiallyExpanded;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
