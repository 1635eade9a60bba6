/*
 * Layout modifier whose measure step delegates to the supplied three-argument function. It wraps
 * the raw long in Constraints and casts the function's result to Closeable2.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class MeasureBlockModifier extends BaseSubscriber implements ZoneLayoutListener {

    public Function3 measureBlock;

    @Override
    public final Closeable2 measure(MapSpecFactory measure, DensityConverter $this$measure, long j) {
        return (Closeable2) this.measureBlock.invoke(measure, $this$measure, new Constraints(j));
    }

    @Override
    public final String toString() {
        return "LayoutModifierImpl(measureBlock=" + this.measureBlock + ")";
    }
}
