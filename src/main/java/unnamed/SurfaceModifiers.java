/*
 * Builds surface-style composables. surface resolves defaulted arguments, adds its elevation to a
 * composition local and provides the content color and the new elevation to its content.
 * applyBorder chains shadow, border, background and clip modifiers, and elevatedColor tints a
 * surface color by elevation.
 */
package unnamed;

import kotlin.ULong;
import kotlin.jvm.functions.Function2;

public abstract class SurfaceModifiers {
    public static final ProvidableCompositionLocal0 DefaultOverlay;

    static {
        LocalDefaultFactory defaultFactory = new LocalDefaultFactory(4);
        DefaultOverlay = new ProvidableCompositionLocal0(defaultFactory);
    }

    public static final void surface(UiModifier modifier, final ShapeSpec shape, final long j, final long j2, float f, final float f2, final BorderSpec border, final Function2 content, Composer composer, final int i, final int i2) {
        long colorAtElevation;
        // Bits of i2 mark arguments left at their defaults: 1 is the modifier, 2 the shape, 8 the
        // content color (then derived from j), 16 is f, 32 is f2 and 64 the border. Bit 4 is never
        // tested.
        UiModifier modifier2 = (i2 & 1) != 0 ? ModifierCompanion.INSTANCE : modifier;
        ShapeSpec shape2 = (i2 & 2) != 0 ? ShapeDefaults.DEFAULT_SHAPE : shape;
        if ((i2 & 8) != 0) {
            colorAtElevation = ColorSchemeLocals.contentColorFor(j, composer);
        } else {
            colorAtElevation = j2;
        }
        float f3 = (i2 & 16) != 0 ? 0.0f : f;
        float f4 = (i2 & 32) != 0 ? 0.0f : f2;
        BorderSpec border2 = (i2 & 64) != 0 ? null : border;
        ProvidedEntry[] entries = new ProvidedEntry[2];
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Elevation adds to the value already provided through DefaultOverlay, so nested surfaces
        // stack: an outer 2 and an inner 3 give the inner content 5.
        float f5 = f3 + ((FloatValue2) composerImpl.consume(DefaultOverlay)).value;
        entries[0] = ContentColorLocals.LOCAL_CONTENT_COLOR.provides(new ColorDefaults(colorAtElevation));
        entries[1] = DefaultOverlay.provides(new FloatValue2(f5));
        FlowStateKt.provideValues(entries, ComposeUtils.composableLambda(421772006, new SurfaceContent(modifier2, shape2, j, f5, border2, f4, content), composerImpl), composerImpl, 56);
    }

    public static final UiModifier applyBorder(UiModifier modifier, ShapeSpec shape, long j, BorderSpec border, float f) {
        UiModifier shadow;
        UiModifier a2 = ModifierCompanion.INSTANCE;
        // The shadow layer is added only for positive elevation. When border is null, the identity
        // modifier also fills the border slot.
        if (f > 0.0f) {
            shadow = ComposeUtils.graphicsLayer(a2, 0.0f, 0.0f, 0.0f, f, shape, 124895);
        } else {
            shadow = a2;
        }
        modifier = modifier.then(shadow);
        if (border != null) {
            float f2 = border.width;
            BrushSpec brush = border.brush;
            a2 = new BorderModifier(f2, brush, shape);
        }
        return BundleFactory.clip(BuildersKt.background(modifier.then(a2), j, shape), shape);
    }

    public static final long elevatedColor(long j, float f, ComposerImpl composerImpl) {
        ColorSchemeImpl colorSchemeImpl = (ColorSchemeImpl) composerImpl.consume(ColorSchemeLocals.LOCAL_SCHEME);
        boolean booleanValue = ((Boolean) composerImpl.consume(ColorSchemeLocals.LOCAL_TINT_ENABLED)).booleanValue();
        long j2 = colorSchemeImpl.surface;
        int i = ColorDefaults.STABILITY;
        // Tinting applies only when j equals the scheme's surface color and tint is enabled, and
        // zero elevation returns the surface color unchanged.
        if (ULong.equals_impl0(j, j2) && booleanValue) {
            if (FloatValue2.areEqual(f, 0.0f)) {
                return j2;
            }
            // The alpha is (4.5·ln(f+1)+2)/100, so f = 1 gives about (3.12+2)/100 ≈ 0.051 of the
            // surface tint, composited over the surface color.
            return FlowStateKt.compositeOver(ColorDefaults.withAlpha(((((float) Math.log(f + 1.0f)) * 4.5f) + 2.0f) / 100.0f, colorSchemeImpl.surfaceTint), j2);
        }
        return j;
    }
}
