/*
 * Maps each FieldInputType ordinal to a switch case number (TEXT 1, EMAIL 2, SELECT 3), leaving 0
 * for any constant not listed or absent at run time.
 */
package unnamed;

public abstract class InputTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[FieldInputType.values().length];
        try {
            mapping[FieldInputType.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FieldInputType.EMAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FieldInputType.SELECT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
