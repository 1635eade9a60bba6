/*
 * Creates BorderStroke values, handing back one of two shared instances when neither a width nor a
 * color is given, so those common cases allocate nothing.
 */
package unnamed;

import kotlin.ULong;

public abstract class BorderStrokes {

    public static final Scheduler2 cache;

    public static final BorderStroke strokeTrue;
    public static final BorderStroke strokeFalse;

    // Bits of mask select the default value for the matching argument.
    public static BorderStroke createDefault(float width, int mask, long anyColor) {
        // Bit 1 sets enabled itself, bit 2 replaces width with NaN and bit 4 replaces the color
        // with UNSPECIFIED; mask 7 therefore yields create(true, NaN, UNSPECIFIED), which is the
        // shared strokeTrue.
        return create((mask & 1) != 0, (mask & 2) != 0 ? Float.NaN : width, (mask & 4) != 0 ? ColorDefaults.UNSPECIFIED : anyColor);
    }

    public static final BorderStroke create(boolean enabled, float width, long anyColor) {
        if (FloatRange.areEqual(width, Float.NaN) && ULong.equals_impl0(anyColor, ColorDefaults.UNSPECIFIED)) {
            if (enabled) {
                return strokeTrue;
            }

            return strokeFalse;
        }

        return new BorderStroke(enabled, width, anyColor);
    }

    static {
        cache = new Scheduler2(new ValueProvider(16));
        strokeTrue = new BorderStroke(true, Float.NaN, ColorDefaults.UNSPECIFIED);
        strokeFalse = new BorderStroke(false, Float.NaN, ColorDefaults.UNSPECIFIED);
    }

}
