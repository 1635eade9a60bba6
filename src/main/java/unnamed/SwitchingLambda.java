/*
 * One-argument function whose behaviour depends on a variant number. Variant 0 turns a density
 * into a tooltip offset. Any other variant scales a sink by the ratio of scaled size to full size
 * at the current animated progress, then sets a fixed pivot.
 */
package unnamed;

import com.solnoria.components.HelpTooltipKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SwitchingLambda implements Function1 {
    public final int variant;
    public final ValueHolder3 this_animateFloat;

    public SwitchingLambda(ValueHolder3 valueHolder3, int i) {
        this.variant = i;
        this.this_animateFloat = valueHolder3;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.variant;
        ValueHolder3 valueHolder3 = this.this_animateFloat;
        switch (i) {
            case 0:
                return HelpTooltipKt.tooltipOffset(valueHolder3, (Density) obj);
            default:
                Sink sink = (Sink) obj;
                // Progress is read fresh from the holder on each call, so the scale follows the
                // animation as it runs.
                float progress = ((Number) valueHolder3.getValue()).floatValue();
                float scaled = ModalBottomSheetKt.scaledSize(sink, progress);
                float full = ModalBottomSheetKt.fullSize(sink, progress);
                // A full size of zero would divide by zero, so the scale falls back to 1. For
                // example, a scaled size of 30 against a full size of 60 gives 0.5.
                sink.setScale(full == 0.0f ? 1.0f : scaled / full);
                sink.setPivot(ModalBottomSheetKt.PIVOT);
                return Unit.INSTANCE;
        }
    }
}
