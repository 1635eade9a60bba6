/*
 * Six service states from ShutDown to PendingWork. Ordinals follow declaration order, so ShutDown
 * is 0 and PendingWork is 5.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ServiceState {
    ShutDown,
    ShuttingDown,
    Inactive,
    InactivePendingWork,
    Idle,
    PendingWork;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
