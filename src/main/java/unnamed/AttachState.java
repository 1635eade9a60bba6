/*
 * Three attachment states, with Kotlin's entries list built from values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AttachState {
   Uninitialized,
   Detached,
   Attached;

   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
