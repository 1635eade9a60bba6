/*
 * Builds a lookup table that turns each BlendMode constant into a fixed case number from 1 to 29,
 * indexed by the constant's ordinal, so code can switch over a small stable integer rather than
 * over the ordinal itself. The table is filled once, in the static initializer, when the class is
 * first loaded. The public array is then shared by every reader. Slots for constants not listed
 * here, or for listed ones that cannot be resolved, keep Java's default of 0, which matches none
 * of the assigned case numbers.
 */
package unnamed;

public abstract class BlendModeSwitchMap {
    /**
     * Sized from values().length so every ordinal has a slot. The array is public and mutable, so
     * a write anywhere changes the mapping for all readers. For example, if SRC_OVER had ordinal
     * 3, index 3 would hold 4.
     */
    public static final int[] $SwitchMap$unnamed$BlendMode = new int[BlendMode.values().length];
    
    static {
        // Each assignment sits in its own try. A NoSuchFieldError, raised when a referenced
        // constant is absent from the BlendMode class present at run time, then skips only that
        // one entry and leaves the others filled. Without the catches, class initialization would
        // fail instead.
        try {
            $SwitchMap$unnamed$BlendMode[BlendMode.CLEAR.ordinal()] = 1;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$unnamed$BlendMode[BlendMode.SRC.ordinal()] = 2;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$unnamed$BlendMode[BlendMode.DST.ordinal()] = 3;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$unnamed$BlendMode[BlendMode.SRC_OVER.ordinal()] = 4;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$unnamed$BlendMode[BlendMode.DST_OVER.ordinal()] = 5;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$unnamed$BlendMode[BlendMode.SRC_IN.ordinal()] = 6;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$unnamed$BlendMode[BlendMode.DST_IN.ordinal()] = 7;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$unnamed$BlendMode[BlendMode.SRC_OUT.ordinal()] = 8;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$unnamed$BlendMode[BlendMode.DST_OUT.ordinal()] = 9;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$unnamed$BlendMode[BlendMode.SRC_ATOP.ordinal()] = 10;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$unnamed$BlendMode[BlendMode.DST_ATOP.ordinal()] = 11;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$unnamed$BlendMode[BlendMode.XOR.ordinal()] = 12;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$unnamed$BlendMode[BlendMode.PLUS.ordinal()] = 13;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$unnamed$BlendMode[BlendMode.MODULATE.ordinal()] = 14;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$unnamed$BlendMode[BlendMode.SCREEN.ordinal()] = 15;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$unnamed$BlendMode[BlendMode.OVERLAY.ordinal()] = 16;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$unnamed$BlendMode[BlendMode.DARKEN.ordinal()] = 17;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$unnamed$BlendMode[BlendMode.LIGHTEN.ordinal()] = 18;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$unnamed$BlendMode[BlendMode.COLOR_DODGE.ordinal()] = 19;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$unnamed$BlendMode[BlendMode.COLOR_BURN.ordinal()] = 20;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$unnamed$BlendMode[BlendMode.HARD_LIGHT.ordinal()] = 21;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$unnamed$BlendMode[BlendMode.SOFT_LIGHT.ordinal()] = 22;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$unnamed$BlendMode[BlendMode.DIFFERENCE.ordinal()] = 23;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$unnamed$BlendMode[BlendMode.EXCLUSION.ordinal()] = 24;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$unnamed$BlendMode[BlendMode.MULTIPLY.ordinal()] = 25;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$unnamed$BlendMode[BlendMode.HUE.ordinal()] = 26;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$unnamed$BlendMode[BlendMode.SATURATION.ordinal()] = 27;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            $SwitchMap$unnamed$BlendMode[BlendMode.COLOR.ordinal()] = 28;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            // LUMINOSITY gets the last number, 29. A BlendMode constant with no line here keeps 0
            // in its slot.
            $SwitchMap$unnamed$BlendMode[BlendMode.LUMINOSITY.ordinal()] = 29;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
    }
}
