/*
 * Declares drawing operations on a scope that exposes a draw context, plus static helpers that
 * fill in omitted arguments from a bit mask before calling the matching abstract method. In each
 * helper a set bit in the last int argument replaces one parameter with its default: zero for a
 * packed long, the packed size minus another packed value, 1.0f for a float, or
 * BrushDefaults.DEFAULT for a style. Packed longs carry two floats, which subtractPacked combines
 * component by component.
 */
package unnamed;

/**
 * DSL Context for all draw primitive operations
 */
public interface DrawScope2 extends Density {

    /**
     * Only bit 64 is read here; it replaces f3 with 1.0f, and every other argument passes through
     * as given.
     */
    public static void drawArcWithDefaults$default(DrawScope2 drawScope2, long j, float f, float f2, long j2, long j3, float f3,
        FilterSpec filterSpec, int i) {
        drawScope2.drawArc(j, f, f2, j2, j3, (i & 64) != 0 ? 1.0f : f3, filterSpec);
    }

    /**
     * Bit 2 zeroes j, and bit 4 sets j2 to the scope's packed size minus j, computed after j may
     * have been zeroed; e.g. size (100,50) with j zeroed gives j2 (100,50). Bit 32 defaults the
     * style, and the fifth argument to drawCircle is always 1.0f.
     */
    public static void drawCircleWithDefaults$default(ActionEvent actionEvent, NullableResult nullableResult, long j, long j2, long j3,
        BaseInputField baseInputField, int i) {
        if ((i & 2) != 0) {
            j = 0;
        }
        if ((i & 4) != 0) {
            j2 = subtractPacked(actionEvent.scope.getPackedSize(), j);
        }
        actionEvent.drawCircle(nullableResult, j, j2, j3, 1.0f, (i & 32) != 0 ? BrushDefaults.DEFAULT : baseInputField);
    }

    /**
     * Bits 4 and 8 default f and filterSpec; bit 32 picks 3 as the last argument, otherwise 8 is
     * passed.
     */
    public static void drawImageAtWithDefaults$default(DrawScope2 drawScope2, ImageRef imageRef, long j, float f, FilterSpec filterSpec, int i) {
        drawScope2.drawImageAt(imageRef, j, (i & 4) != 0 ? 1.0f : f, (i & 8) != 0 ? BrushDefaults.DEFAULT : filterSpec, (i & 32) != 0 ? 3 : 8);
    }

    /**
     * Same masking as drawImageAtWithDefaults, except the last argument is 0 when bit 32 is clear.
     */
    public static void drawImageWithDefaults$default(DrawScope2 drawScope2, ImageRef imageRef, NullableResult nullableResult, float f, FilterSpec filterSpec, int i) {
        drawScope2.drawImage(imageRef, nullableResult, (i & 4) != 0 ? 1.0f : f, (i & 8) != 0 ? BrushDefaults.DEFAULT : filterSpec, (i & 32) != 0 ? 3 : 0);
    }

    /**
     * Follows drawCircleWithDefaults for j and j2, then bits 8 and 16 default f and the style.
     */
    public static void drawPainterWithDefaults$default(ActionEvent actionEvent, NullableResult nullableResult, long j, long j2, float f,
        BaseInputField baseInputField, int i) {
        if ((i & 2) != 0) {
            j = 0;
        }
        if ((i & 4) != 0) {
            j2 = subtractPacked(actionEvent.scope.getPackedSize(), j);
        }
        actionEvent.drawPainter(nullableResult, j, j2, (i & 8) != 0 ? 1.0f : f, (i & 16) != 0 ? BrushDefaults.DEFAULT : baseInputField);
    }

    /**
     * Here i is a real argument and i2 is the mask. The second argument is always 0; bit 16 makes
     * j2 equal j, bit 32 replaces f with 1.0f and bit 512 replaces i with 1.
     */
    public static void drawPatternWithDefaults$default(DrawScope2 drawScope2, PatternRef patternRef, long j, long j2, float f,
        PatternSpec patternSpec, int i, int i2) {
        drawScope2.drawPattern(patternRef, 0, j, (i2 & 16) != 0 ? j : j2, (i2 & 32) != 0 ? 1.0f : f, patternSpec, (i2 & 512) != 0 ? 1 : i);
    }

    /**
     * Subtracts two values that each pack two floats into their high and low 32 bits.
     */
    public static long subtractPacked(long j, long j2) {
        // The high 32 bits hold the first float and the low 32 bits the second; e.g. (10,4) minus
        // (3,1) packs (7,3).
        float f = Float.intBitsToFloat((int) (j >> 32)) - Float.intBitsToFloat((int) (j2 >> 32));
        float f2 = Float.intBitsToFloat((int) (j & 0xffffffffL)) - Float.intBitsToFloat((int) (j2 & 0xffffffffL));
        // Masking the low half with 0xffffffffL stops a negative float's sign bits, widened to
        // long, from overwriting the high half.
        return (long) Float.floatToRawIntBits(f) << 32 | Float.floatToRawIntBits(f2) & 0xffffffffL;
    }

    /**
     * Bit 16 resets i to 0 and bit 32 drops shadowSpec to null.
     */
    public static void drawRectWithDefaults$default(DrawScope2 drawScope2, long j, long j2, long j3, float f, int i, ShadowSpec shadowSpec, int i2) {
        if ((i2 & 16) != 0) {
            i = 0;
        }
        shadowSpec = (i2 & 32) != 0 ? null : shadowSpec;
        drawScope2.drawRect(j, j2, j3, f, i, shadowSpec);
    }

    /**
     * Bit 2 zeroes j2 and bit 4 sets j3 to the packed size minus j2; bits 8, 16 and 64 default f,
     * the style and the last argument (3, otherwise 0).
     */
    public static void drawRoundRectWithDefaults$default(DrawScope2 drawScope2, long j, long j2, long j3, float f, FilterSpec filterSpec, int i) {
        if ((i & 2) != 0) {
            j2 = 0;
        }
        if ((i & 4) != 0) {
            j3 = subtractPacked(drawScope2.getPackedSize(), j2);
        }
        drawScope2.drawRoundRect(j, j2, j3, (i & 8) != 0 ? 1.0f : f, (i & 16) != 0 ? BrushDefaults.DEFAULT : filterSpec, (i & 64) != 0 ? 3 : 0);
    }

    /**
     * Bit 4 takes the draw context's centre for j2; f and j swap places in the call to
     * setStrokeWidth.
     */
    public static void setStrokeWidthWithDefaults$default(DrawScope2 drawScope2, long j, float f, long j2, int i) {
        if ((i & 4) != 0) {
            j2 = drawScope2.getCenter();
        }
        drawScope2.setStrokeWidth(f, j, j2);
    }

    public abstract void drawArc(long j, float f, float f2, long j2, long j3, float f3, FilterSpec filterSpec);

    public abstract void drawImage(ImageRef imageRef, NullableResult nullableResult, float f, BaseInputField baseInputField, int i);

    public abstract void drawImageAt(ImageRef imageRef, long j, float f, BaseInputField baseInputField, int i);

    public abstract void drawPattern(PatternRef patternRef, long j, long j2, long j3, float f, PatternSpec patternSpec, int i);

    public abstract void drawRect(long j, long j2, long j3, float f, int i, ShadowSpec shadowSpec);

    public abstract void drawRoundRect(long j, long j2, long j3, float f, BaseInputField baseInputField, int i);

    public abstract LayoutDirection2 getLayoutDirection();

    /**
     * Both getPackedSize and getCenter read the size through getDrawContext, so an implementation
     * only has to supply the context for these two.
     */
    public default long getPackedSize() {
        return getDrawContext().getSize();
    }

    public abstract void setStrokeWidth(float f, long j, long j2);

    public abstract Allocator getDrawContext();

    public default long getCenter() {
        return ComposeUpdater.toCenter(getDrawContext().getSize());
    }
}
