/*
 * Three sheet sizes, each holding a fixed analytics string returned by getAnalyticsValue; FULL
 * reports "normal" and COMPACT "small".
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SheetSize {
    FULL("normal"),
    TALL("tall"),
    COMPACT("small");

    private static final EnumEntries<SheetSize> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String analyticsValue;

    private SheetSize(String analyticsValue) {
        this.analyticsValue = analyticsValue;
    }

    public final String getAnalyticsValue() {
        return this.analyticsValue;
    }
}
