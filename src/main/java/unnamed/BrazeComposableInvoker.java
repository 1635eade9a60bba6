/*
 * Adapts a two-argument function call into a call of invokeRightAngleTriangle, passing the stored
 * holder, seed and two flag ints along with the caller's context and changed int.
 */
package unnamed;

import com.solnoria.braze.BrazeComposablesKt;

import kotlin.jvm.functions.Function2;

public final class BrazeComposableInvoker implements Function2 {
    public final Composable holder;
    public final int flagsA;
    public final int flagsB;
    public final long seed;

    public BrazeComposableInvoker(int flagsA, int flagsB, long seed, Composable holder) {
        this.holder = holder;
        this.seed = seed;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext context = (ComposeContext) obj;
        // The second argument must be a boxed Integer; any other type throws ClassCastException.
        int changed = ((Integer) obj2).intValue();
        return BrazeComposablesKt.invokeRightAngleTriangle(this.holder, this.seed, this.flagsA, this.flagsB, context, changed);
    }
}
