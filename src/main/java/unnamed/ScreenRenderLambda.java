/*
 * Composable lambda that draws a progress indicator from its captured composable, start and end
 * values, step count and progress. It ignores the changed value it receives and always passes
 * flags derived from 7 through BitUtil.updateChangedFlags. The constructor's last int argument is
 * not stored.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenRenderLambda implements Function2 {
    public final Composable modifier;

    public final long startX;
    public final long endX;

    public final int steps;

    public final float progress;

    public ScreenRenderLambda(Composable composable, long startX, long endX, int steps, float progress, int i) {

        this.modifier = composable;
        this.startX = startX;
        this.endX = endX;
        this.steps = steps;
        this.progress = progress;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).intValue();
        int changed = BitUtil.updateChangedFlags(7);

        ProgressIndicatorKt.drawIndicator(modifier, startX, endX, steps, progress, composer, changed);

        return Unit.INSTANCE;
    }
}
