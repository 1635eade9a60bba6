/*
 * Maps enum ordinals to dense case numbers for switches over Orientation, HorizontalAlignment and
 * VerticalAlignment. Each listed constant gets 1, 2 or 3 in the order shown here, and any other
 * ordinal keeps 0.
 */
package unnamed;

public abstract class EnumSwitchMaps {
    /**
     * Sized by values().length so every ordinal of the runtime enum has a slot, including
     * constants not listed below.
     */
    public static final int[] $SwitchMap$unnamed$Orientation = new int[Orientation.values().length];
    public static final int[] $SwitchMap$unnamed$HorizontalAlignment;
    public static final int[] $SwitchMap$unnamed$VerticalAlignment;

    static {
        try {
            $SwitchMap$unnamed$Orientation[Orientation.VERTICAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Orientation[Orientation.HORIZONTAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$HorizontalAlignment = new int[HorizontalAlignment.values().length];
        try {
            $SwitchMap$unnamed$HorizontalAlignment[HorizontalAlignment.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$HorizontalAlignment[HorizontalAlignment.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$HorizontalAlignment[HorizontalAlignment.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$VerticalAlignment = new int[VerticalAlignment.values().length];
        try {
            $SwitchMap$unnamed$VerticalAlignment[VerticalAlignment.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$VerticalAlignment[VerticalAlignment.BOTTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
