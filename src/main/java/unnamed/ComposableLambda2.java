/*
 * Captures every argument of one ComposableRenderer.render call so the call can be run again later
 * as a two-argument function of a Composer and an int. Each invoke renders with the same captured
 * values. Only the changed mask is recomputed on each call.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableLambda2 implements Function2 {
    public final ContentModifier modifier;
    public final Function2 firstSlot;
    public final Function2 secondSlot;
    public final Function2 thirdSlot;
    public final Function2 fourthSlot;
    public final int mode;
    public final long firstPacked;
    public final long secondPacked;
    public final LayoutValue layoutValue;
    public final Function3 bodyContent;
    public final int changed;
    public final int defaults;

    public ComposableLambda2(ContentModifier modifier, Function2 firstSlot, Function2 secondSlot, Function2 thirdSlot,
            Function2 fourthSlot, int mode, long firstPacked, long secondPacked, LayoutValue layoutValue,
            Function3 bodyContent, int changed, int defaults) {
        this.modifier = modifier;
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.thirdSlot = thirdSlot;
        this.fourthSlot = fourthSlot;
        this.mode = mode;
        this.firstPacked = firstPacked;
        this.secondPacked = secondPacked;
        this.layoutValue = layoutValue;
        this.bodyContent = bodyContent;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        // The lowest bit of the stored mask is forced on before BitUtil adjusts it, e.g. a stored
        // changed of 6 is passed in as 7.
        int updatedChanged = BitUtil.updateChangedBits(this.changed | 1);
        ComposableRenderer.render(this.modifier, this.firstSlot, this.secondSlot, this.thirdSlot, this.fourthSlot, this.mode, this.firstPacked, this.secondPacked, this.layoutValue, this.bodyContent, composer, updatedChanged, this.defaults);
        // Returns Unit because the work is done by render's side effects.
        return Unit.INSTANCE;
    }
}
