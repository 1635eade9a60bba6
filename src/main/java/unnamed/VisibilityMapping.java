/*
 * Builds a table once, at class initialization, indexed by ViewVisibility ordinal, that gives four
 * constants case numbers 1 to 4. Other entries stay 0.
 */
package unnamed;

/**
 * Maps visibility states to switch case indices.
 */
public abstract class VisibilityMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ViewVisibility.values().length];
        // Each entry is guarded on its own, so a NoSuchFieldError for one constant is caught, that
        // entry stays 0 and the rest are still filled.
        try {
            mapping[ViewVisibility.REMOVED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ViewVisibility.VISIBLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ViewVisibility.GONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ViewVisibility.INVISIBLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
