/*
 * Three biometric modes, with a Kotlin entries list and a companion object.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BiometricMode {
    DEFAULT,
    BIO_ONLY,
    BIO_AND_PIN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final BiometricModeCompanion Companion = new BiometricModeCompanion();
}
