/*
 * Packs the arguments of one of two composable calls into a two-argument function object. The
 * constructor used sets kind, and invoke routes on kind, taking obj as the Composer and obj2 as an
 * Integer.
 */
package unnamed;

import com.solnoria.components.CtaBoxKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CtaBoxLambda implements Function2 {
    public final int kind;
    public final Composable config;
    public final int height;
    public final float spacing;
    public final long duration;
    public final int width;

    public CtaBoxLambda(Composable config, long duration, float spacing, int width, int height) {
        this.kind = 0;
        this.config = config;
        this.duration = duration;
        this.spacing = spacing;
        this.width = width;
        this.height = height;
    }

    /**
     * Differs from the other constructor only in the order of spacing and duration, and selects
     * kind 1.
     */
    public CtaBoxLambda(Composable config, float spacing, long duration, int width, int height) {
        this.kind = 1;
        this.config = config;
        this.spacing = spacing;
        this.duration = duration;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int i = (Integer) obj2;
                return CtaBoxKt.topBorderUpdate(this.config, this.duration, this.spacing, this.width, this.height, composer, i);
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Sets the low bit of width before passing it on: width 6 becomes 7, and 7 stays
                // 7.
                int i2 = DimensionResources.updateChangedFlags(this.width | 1);
                CoroutineLauncher.render(this.config, this.duration, this.spacing, composer2, i2, this.height);
                return Unit.INSTANCE;
        }
    }
}
