/*
 * Builds a table from EncodingMode ordinals to small case numbers for a switch, with 0 left for
 * any constant not listed.
 */
package unnamed;

public abstract class EnumOrdinalMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[EncodingMode.values().length];
        try {
            // Each assignment has its own try, so a constant missing at run time raises
            // NoSuchFieldError and leaves only its own slot at 0.
            mapping[EncodingMode.LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EncodingMode.MAP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EncodingMode.POLY_OBJ.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
