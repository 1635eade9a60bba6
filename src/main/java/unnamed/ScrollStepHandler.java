/*
 * Kotlin Function1 with two behaviours chosen by variant. Variant 0 consumes a scroll delta in
 * whole units, keeping the fraction for later, and clamps the new position to the state's range.
 * It records the applied step and direction, then moves to a node or adjusts a fractional float
 * state. It returns how much was consumed. Any other variant adds the state's entry index to the
 * given content inside a nested snapshot.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class ScrollStepHandler implements Function1 {
    public final int variant;
    public final Colors state;

    public ScrollStepHandler(Colors scrollStepState, int i) {
        this.variant = i;
        this.state = scrollStepState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.variant;
        Function1 function1 = null;
        Colors scrollStepState = this.state;
        switch (i) {
            case 0:
                Float delta = (Float) obj;
                float deltaValue = delta.floatValue();
                long j = ScrollPositionKt.currentPosition(scrollStepState);
                // The leftover fraction carries into the next call: remainder 0.3 plus delta 1.4
                // gives 1.7, which rounds to 2 and leaves -0.3.
                float f = scrollStepState.offsetRemainder + deltaValue;
                long rounded = MathKt.roundToLong(f);
                scrollStepState.offsetRemainder = f - rounded;
                // The remainder is already updated, so a tiny delta still accumulates but is
                // reported back as fully consumed without moving.
                if (Math.abs(deltaValue) < 1.0E-4f) {
                    return delta;
                }
                long j2 = rounded + j;
                // Clamps the target position to the range: at position 95 with a step of 10 and a
                // max of 100, the target 105 becomes 100, the applied step is 5 and clamped is
                // true.
                long coerced = RangesKt.coerceIn(j2, scrollStepState.minOffset, scrollStepState.maxOffset);
                // true when the requested position had to be clamped into range
                boolean clamped = j2 != coerced;
                long j3 = coerced - j;
                scrollStepState.lastDelta = j3;
                // Direction flags change only on real movement, so a zero step keeps the previous
                // direction.
                if (Math.abs(j3) != 0) {
                    scrollStepState.isScrollingForward.setValue(j3 > 0);
                    scrollStepState.isScrollingBackward.setValue(j3 < 0);
                }
                ScrollNode targetNode = ((ScrollNode) scrollStepState.currentNode.getValue()).nodeAt((int) (-j3));
                // When a next node is tracked, both lookups must succeed; if only the current one
                // does, the node path is dropped and the fallback below runs.
                if (targetNode != null && scrollStepState.nextNode != null) {
                    ScrollNode nextTarget = scrollStepState.nextNode.nodeAt((int) (-j3));
                    if (nextTarget != null) {
                        scrollStepState.nextNode = nextTarget;
                    } else {
                        targetNode = null;
                    }
                }
                if (targetNode != null) {
                    scrollStepState.scrollToNode(targetNode, scrollStepState.moveTarget, true);
                    scrollStepState.scrollTrigger.setValue(Unit.INSTANCE);
                } else {
                    RequestCallback requestCallback = scrollStepState.requestCallback;
                    Colors o = (Colors) requestCallback.owner;
                    MutableFloatState mutableFloatState = (MutableFloatState) requestCallback.floatState;
                    // Converts the applied step into a fraction of totalSize, e.g. 5 over 200 adds
                    // 0.025; a total size of 0 adds nothing instead of dividing by zero.
                    mutableFloatState.setFloatValue(mutableFloatState.getFloatValue() + (o.totalSize() != 0 ? (float) ((int) j3) / o.totalSize() : 0.0f));
                    NodeHolder nodeHolder = (NodeHolder) scrollStepState.pendingNode.getValue();
                    if (nodeHolder != null) {
                        ((SemanticsNode) nodeHolder).refresh();
                    }
                }
                // A clamped step reports only the applied amount; otherwise the full original
                // delta, including its fraction, is reported as consumed.
                return (clamped ? (Number) Long.valueOf(j3) : (Number) delta).floatValue();
            default:
                EntryCollector intervalContent = (EntryCollector) obj;
                Snapshot currentSnapshot = DimensionUtils.getCurrentSnapshot();
                if (currentSnapshot != null) {
                    function1 = currentSnapshot.getReadObserver();
                }
                Snapshot nestedSnapshot = DimensionUtils.takeNestedSnapshot(currentSnapshot);
                try {
                    intervalContent.addEntry(scrollStepState.entryIndex);
                    return Unit.INSTANCE;
                } finally {
                    // Restoring in finally puts the outer snapshot back even when addEntry throws.
                    DimensionUtils.restoreSnapshot(currentSnapshot, nestedSnapshot, function1);
                }
        }
    }
}
