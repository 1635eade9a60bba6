/*
 * Maps each LoadStatus ordinal to case number 1, 2, 3 or 4 for switch statements. Ordinals without
 * a mapping stay 0.
 */
package unnamed;

public abstract class StatusSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[LoadStatus.values().length];
        // Each entry has its own guard, so a constant missing at run time throws a
        // NoSuchFieldError that is swallowed, leaving only that slot at 0.
        try {
            mapping[LoadStatus.FAILED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoadStatus.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoadStatus.LOADING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoadStatus.IDLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
