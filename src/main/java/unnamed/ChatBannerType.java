/*
 * Three chat banner kinds, with a Kotlin EnumEntries list built once from values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChatBannerType {
    NEW_MESSAGES,
    SEE_LATEST,
    FAILED_BANNER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
