/*
 * Enumerates the four combinations of a read flag and a write flag, so callers ask isReadEnabled
 * or isWriteEnabled instead of comparing constants.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AccessMode {
    /**
     * ENABLED allows both reads and writes; DISABLED allows neither.
     */
    ENABLED(true, true),
    READ_ONLY(true, false),
    WRITE_ONLY(false, true),
    DISABLED(false, false);

    private final boolean readEnabled;
    private final boolean writeEnabled;

    private static final EnumEntries<AccessMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private AccessMode(boolean readEnabled, boolean writeEnabled) {
        this.readEnabled = readEnabled;
        this.writeEnabled = writeEnabled;
    }

    public final boolean isReadEnabled() {
        return this.readEnabled;
    }

    public final boolean isWriteEnabled() {
        return this.writeEnabled;
    }
}
