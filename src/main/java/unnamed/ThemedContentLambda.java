/*
 * Captures the arguments for one FlowStateKt.render call so that the call can run later as a
 * two-argument function. invoke casts its first argument to Composer and passes the seven stored
 * values and that composer to render. The flags go with bit 0 set and run through
 * BitUtil.updateChangedFlags, so flags 4 becomes 5 before that call. invoke returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemedContentLambda implements Function2 {
    public final long color;
    public final float elevation;
    public final float radius;
    public final Flow shape;
    public final Composable border;
    public final ImageScale modifier;
    public final ComposableLambda colors;
    public final int flags;

    public ThemedContentLambda(long color, float elevation, float radius, Flow shape, Composable border, ImageScale modifier, ComposableLambda colors, int flags) {
        this.color = color;
        this.elevation = elevation;
        this.radius = radius;
        this.shape = shape;
        this.border = border;
        this.modifier = modifier;
        this.colors = colors;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object view, Object windowOffsets) {
        Composer composer = (Composer) view;
        FlowStateKt.render(color, elevation, radius, shape, border, modifier, colors, composer, BitUtil.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
