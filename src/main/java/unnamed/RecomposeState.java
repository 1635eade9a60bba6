/*
 * Lists seven recomposer states; $ENTRIES holds them as an EnumEntries list built once from
 * values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RecomposeState {
	Invalid,
	Cancelled,
	InitialPending,
	RecomposePending,
	Recomposing,
	ApplyPending,
	Applied,
	;

	private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

	private RecomposeState() {
	}
}
