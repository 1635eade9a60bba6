/*
 * Four token kinds (refresh, access, ID token and device secret), in that ordinal order.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TokenType {
    REFRESH_TOKEN,
    ACCESS_TOKEN,
    ID_TOKEN,
    DEVICE_SECRET;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
