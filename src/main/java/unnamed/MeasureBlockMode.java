/*
 * Three modes: inside a measure block, inside a layout block, or unused.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MeasureBlockMode {
    InMeasureBlock,
    InLayoutBlock,
    NotUsed;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
