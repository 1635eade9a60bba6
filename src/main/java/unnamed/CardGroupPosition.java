/*
 * Four positions for a card: on its own, or at the top, middle or bottom of a group.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CardGroupPosition {
    STANDALONE, GROUP_TOP, GROUP_MIDDLE, GROUP_BOTTOM;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
