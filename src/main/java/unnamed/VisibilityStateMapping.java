/*
 * Maps BottomSheetVisibility ordinals to the fixed case numbers 1, 2 and 3 for use in switch
 * statements. Constants with no entry stay 0. An entry whose constant is missing at runtime is
 * skipped through the caught NoSuchFieldError.
 */
package unnamed;

public abstract class VisibilityStateMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[BottomSheetVisibility.values().length];
        try {
            iArr[BottomSheetVisibility.Hidden.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[BottomSheetVisibility.PartiallyExpanded.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[BottomSheetVisibility.Expanded.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
