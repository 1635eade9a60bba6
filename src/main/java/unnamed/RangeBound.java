/*
 * Two constants, Min and Max, with a Kotlin EnumEntries list built from values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RangeBound {
   Min,
   Max;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
