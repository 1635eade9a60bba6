/*
 * Maps each HashAlgorithm constant's ordinal to a case number from 1 to 5 for use by switch
 * statements. Slots for any other constant stay 0.
 */
package unnamed;

public abstract class HashAlgorithmSwitchMap {
    public static final int[] $SwitchMap$unnamed$HashAlgorithm = new int[HashAlgorithm.values().length];

    static {
        // Each entry sits in its own try, so a constant missing at run time raises
        // NoSuchFieldError and leaves only that slot at 0.
        try {
            $SwitchMap$unnamed$HashAlgorithm[HashAlgorithm.SHA1.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$HashAlgorithm[HashAlgorithm.SHA224.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$unnamed$HashAlgorithm[HashAlgorithm.SHA256.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$unnamed$HashAlgorithm[HashAlgorithm.SHA384.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$unnamed$HashAlgorithm[HashAlgorithm.SHA512.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
    }
}
