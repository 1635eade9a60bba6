/*
 * One BiConsumer class that stands in for nine accumulate steps. The mode, fixed at construction,
 * decides which type target is cast to and which of its methods receives value.
 */
package unnamed;

import java.util.function.BiConsumer;

public final class DispatchingConsumer
implements BiConsumer {
    public final int mode;

    public DispatchingConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object target, Object value) {
        // A target or value of the wrong type for the mode fails with ClassCastException. Modes 0
        // to 7 have their own case, and any other mode hands a Number to NumericSummaries.accept.
        switch (this.mode) {
            case 0: {
                ((CollectorHelper.Accumulator)target).add(value);
                return;
            }
            case 1: {
                CollectorHelper.accumulate((CollectorHelper.Accumulator)target, value);
                return;
            }
            case 2: {
                ((ValueBuffer)target).append(value);
                return;
            }
            case 3: {
                ((com.google.common.collect.p2.a)target).j(value);
                return;
            }
            case 4: {
                ((com.google.common.collect.a3.a)target).j_3(value);
                return;
            }
            case 5: {
                ((com.google.common.collect.z2.d)target).a((com.google.common.collect.l4)value);
                return;
            }
            case 6: {
                ((com.google.common.collect.e3.a)target).q(value);
                return;
            }
            case 7: {
                ((NumericSummary)target).combine((NumericSummary)value);
                return;
            }
            default: {
                NumericSummaries.accept((NumericSummary)target, (Number)value);
                return;
            }
        }
    }
}
