/*
 * Two-argument function that replays one of two render calls with stored arguments, taking a
 * Composer and a number at call time. The float-first constructor sets variant 0, which routes to
 * TextRenderer.render. The StyleSpec-first constructor sets variant 1, which routes to
 * StyleRenderer.render. Both variants share the same fields, so firstArg and secondArg hold
 * different types per variant and are cast back in invoke.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParameterizedInvoker2 implements Function2 {
    public final TextStyleSpec textStyle;
    public final long color;
    public final long backgroundColor;
    public final float strokeWidth;
    /**
     * These hold ImageScale and LayoutValue for variant 0, and StyleSpec and StyleOptions for
     * variant 1. The casts in invoke follow the variant, so mismatched contents throw
     * ClassCastException.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final int flags;
    public final ShapeSpec shape;
    public final int variant;

    public ParameterizedInvoker2(StyleSpec styleSpec, TextStyleSpec textStyle, float strokeWidth, StyleOptions styleOptions, long color, long backgroundColor, ShapeSpec shape, int flags) {
        this.variant = 1;
        this.firstArg = styleSpec;
        this.textStyle = textStyle;
        this.strokeWidth = strokeWidth;
        this.secondArg = styleOptions;
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.shape = shape;
        this.flags = flags;
    }

    public ParameterizedInvoker2(float strokeWidth, TextStyleSpec textStyle, long color, long backgroundColor, ImageScale imageScale, LayoutValue layoutValue, ShapeSpec shape, int flags) {
        this.variant = 0;
        this.strokeWidth = strokeWidth;
        this.textStyle = textStyle;
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.firstArg = imageScale;
        this.secondArg = layoutValue;
        this.shape = shape;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        int flags = this.flags;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        TextStyleSpec textStyle = this.textStyle;
        float strokeWidth = this.strokeWidth;
        long color = this.color;
        long backgroundColor = this.backgroundColor;
        // Any value other than 0 takes the style path, and only the two constructors set variant,
        // to 0 or 1.
        switch (variant) {
        case 0:
            ImageScale imageScale = (ImageScale) firstArg;
            LayoutValue layoutValue = (LayoutValue) secondArg;
            ShapeSpec shape = this.shape;
            ((Number) obj2).intValue();
            // The second call argument is cast to Number and unboxed, then its value is discarded.
            // Bit 0 of the stored flags is set before BitUtil.updateChangedFlags, for example
            // stored flags 6 become 7.
            int changed = BitUtil.updateChangedFlags(flags | 1);
            TextRenderer.render(strokeWidth, textStyle, color, backgroundColor, imageScale, layoutValue, shape, (Composer) obj, changed);
            return Unit.INSTANCE;
        default:
            StyleSpec spec = (StyleSpec) firstArg;
            StyleOptions styleOptions = (StyleOptions) secondArg;
            ShapeSpec styleShape = this.shape;
            ((Number) obj2).intValue();
            int styleChanged = BitUtil.updateChangedFlags(flags | 1);
            StyleRenderer.render(spec, textStyle, strokeWidth, styleOptions, color, backgroundColor, styleShape, (Composer) obj, styleChanged);
            return Unit.INSTANCE;
        }
    }
}
