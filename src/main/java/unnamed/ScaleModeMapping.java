/*
 * Maps ScaleMode ordinals to switch case numbers: FILL to 1, FIT to 2, and any other constant to
 * 0. Each entry is guarded by NoSuchFieldError, so a constant that is missing at runtime leaves
 * its entry at 0.
 */
package unnamed;

public abstract class ScaleModeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] is = new int[ScaleMode.values().length];
        try {
            is[ScaleMode.FILL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ScaleMode.FIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
