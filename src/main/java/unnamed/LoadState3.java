/*
 * Three load outcomes, in ordinal order: loading, failed, and none.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoadState3 {
    LOADING,
    FAILED,
    NONE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    LoadState3() {
    }
}
