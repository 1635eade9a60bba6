/*
 * Maps each Phase ordinal to the case number 1–3 used by switch code. Constants not listed stay 0.
 */
package unnamed;

public abstract class PhaseMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Phase.values().length];
        // Catching NoSuchFieldError lets initialisation finish when a constant is absent at
        // runtime.
        try {
            mapping[Phase.Initial.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[Phase.Final.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[Phase.Main.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
