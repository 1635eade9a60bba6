/*
 * Maps each TransactionMode ordinal to a switch case number from 1 to 5. Any constant not listed
 * keeps 0.
 */
package unnamed;

public abstract class TransactionModeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized from values(), so ordinals of constants added later still index
        // within it.
        int[] mapping = new int[TransactionMode.values().length];
        // Each lookup is guarded separately, so a constant missing at runtime skips only its own
        // entry.
        try {
            mapping[TransactionMode.END.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[TransactionMode.ROLLBACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[TransactionMode.BEGIN_EXCLUSIVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[TransactionMode.BEGIN_IMMEDIATE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[TransactionMode.BEGIN_DEFERRED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
