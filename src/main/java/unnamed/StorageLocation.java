/*
 * Two storage locations, with their entries also held as a private Kotlin EnumEntries list.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StorageLocation {
    APPLICATION_EXTERNAL_STORAGE,
    PUBLIC_EXTERNAL_STORAGE;

    private static final EnumEntries<StorageLocation> ENTRIES =
            EnumEntriesKt.enumEntries(values());
}
