/*
 * Packs three three-argument functions into one class, chosen by selector. Selectors 0 and 1
 * render the speed limit or the recommended speed limit zone with the captured string and flag,
 * taking a content scope, a composer and an Integer from the call. Any other selector treats the
 * argument as a style and converts the constraints to a size through the density converter. It
 * then asks the factory for an empty spec of that size, wrapping a placement action.
 */
package unnamed;

import com.solnoria.components.SpeedLimitSignKt;

import kotlin.jvm.functions.Function3;

public final class SpeedLimitSignInvoker implements Function3 {
    public final int selector;
    public final Object argument;
    public final boolean flag;

    public SpeedLimitSignInvoker(Object argument, boolean flag, int selector) {
        this.selector = selector;
        this.argument = argument;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        int selector = this.selector;
        boolean flag = this.flag;
        Object argument = this.argument;
        switch (selector) {
            case 0:
                return SpeedLimitSignKt.speedLimitZoneContent((String) argument, flag, (ContentScope) p1, (Composer) p2, (Integer) p3);
            case 1:
                return SpeedLimitSignKt.recommendedSpeedLimitZoneContent((String) argument, flag, (ContentScope) p1, (Composer) p2, (Integer) p3);
            default:
                {
                    ComposeState style = (ComposeState) argument;
                    MapSpecFactory factory = (MapSpecFactory) p1;
                    long constraints = ((Constraints) p3).value;
                    MeasuredSize size = ((DensityConverter) p2).toDpSize(constraints);
                    PlacementAction content = new PlacementAction(style, 3, size, flag);
                    return MapSpecFactory.createEmpty(factory, size.width, size.height, content);
                }
        }
    }
}
