/*
 * Four value kinds, Float, Int, Color and Path, with ordinals 0 to 3.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ValueKind {
    Float,
    Int,
    Color,
    Path;
    private static final EnumEntries<ValueKind> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
