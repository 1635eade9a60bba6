/*
 * Declares six presets, Default, Fast and Slow forms of Spatial and of Effects, exposed as Kotlin
 * enum entries.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AudioPreset {
    DefaultSpatial,
    FastSpatial,
    SlowSpatial,
    DefaultEffects,
    FastEffects,
    SlowEffects;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    AudioPreset() {
    }
}
