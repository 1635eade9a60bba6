/*
 * Enum of two modes, SHOW_ORIGINAL and SHOW_TRANSLATED, with $ENTRIES built once from values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TranslationMode {
    SHOW_ORIGINAL,
    SHOW_TRANSLATED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    TranslationMode() {
    }
}
