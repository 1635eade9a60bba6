/*
 * Holds shared defaults built once in the static initializer: an unspecified size of two NaNs, a
 * tween pair, a packed threshold and a motion spec built from that threshold.
 */
package unnamed;

public abstract class ComponentDefaults {
    public static final FloatPair UnspecifiedSize = new FloatPair(Float.NaN, Float.NaN);
    public static final CallbackPair DefaultTweenSpec;
    public static final long ThresholdSize;
    public static final MotionSpec DefaultAnimationSpec;

    static {
        DeleteCommand deleteCommand = new DeleteCommand(5);
        DeleteCommand deleteCommand2 = new DeleteCommand(6);
        DefaultTweenSpec = new CallbackPair(deleteCommand, deleteCommand2);
        // Packs the raw bits of 0.01f into both the high and the low 32 bits of one long.
        ThresholdSize = (long) Float.floatToRawIntBits(0.01F) << 32 | Float.floatToRawIntBits(0.01F) & 0xffffffffL;
        DefaultAnimationSpec = new MotionSpec(new DelayMillis(ThresholdSize), 3);
    }
}
