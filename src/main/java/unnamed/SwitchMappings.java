/*
 * Builds ordinal-indexed lookup tables for use in switches; they map DismissAction and
 * LoadingState constants to fixed case numbers starting at 1.
 */
package unnamed;

public abstract class SwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Each table is sized by values().length. A slot whose constant is missing (caught as
        // NoSuchFieldError) or not listed stays 0, while, for example, LoadingState.FAILED maps to
        // 3.
        int[] dismissMapping = new int[DismissAction.values().length];
        try {
            dismissMapping[DismissAction.CLOSE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            dismissMapping[DismissAction.BACK.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $EnumSwitchMapping$0 = dismissMapping;
        int[] loadingMapping = new int[LoadingState.values().length];
        try {
            loadingMapping[LoadingState.IDLE.ordinal()] = 1;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            loadingMapping[LoadingState.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            loadingMapping[LoadingState.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            loadingMapping[LoadingState.SUCCESS.ordinal()] = 4;
        } catch (NoSuchFieldError unused6) {
        }
        $EnumSwitchMapping$1 = loadingMapping;
    }
}
