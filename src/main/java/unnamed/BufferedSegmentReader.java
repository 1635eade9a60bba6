/*
 * Runs one input dispatch pass: it converts raw input into a set of pointer changes, hit-tests the
 * changes that need new targets, hands the results to a path tracker to dispatch, and reports the
 * outcome as a bit mask. setIndices separately pushes an index and an offset into three holders.
 * The same Object fields are cast to different types in the two methods, so an instance only works
 * with the method its fields were prepared for.
 */
package unnamed;

public final class BufferedSegmentReader {
    public Object source;
    public boolean inProgress;
    public Object writer;
    public Object buffer;
    public Object sink;

    public int fillBuffer(HandlerSetSource handlerSetSource, InputPositionSource positionSource, boolean inBounds) {
        PathTracker tracker = (PathTracker) this.writer;
        HitResultBuffer results = (HitResultBuffer) this.buffer;
        // Reentrancy guard: a nested call while a pass is running returns 0, and the finally block
        // clears the flag even if conversion or dispatch throws.
        if (this.inProgress) {
            return 0;
        }
        this.inProgress = true;
        try {
            ActionContext context = ((InputEventConverter) this.source).convert(handlerSetSource, positionSource);
            IndexedMap changes = (IndexedMap) context.changes;
            int size = changes.size();
            // allReleased ends true only when no change is pressed now or was pressed before,
            // which also holds for an empty change set.
            boolean anyConsumed = true;
            boolean allReleased = true;
            for (int i = 0; i < size; i++) {
                Dismissal dismissal = (Dismissal) changes.valueAt(i);
                if (dismissal.pressed || dismissal.previousPressed) {
                    allReleased = false;
                    break;
                }
            }
            int size2 = changes.size();
            for (int i2 = 0; i2 < size2; i2++) {
                Dismissal dismissal = (Dismissal) changes.valueAt(i2);
                // Hits are looked up for every change when all pointers are up, otherwise only for
                // changes that just went down; results and this.buffer are the same object, so
                // clearing it after adding the path keeps one change's hits out of the next.
                if (allReleased || DescriptorFactory.changedToDown(dismissal)) {
                    HitTestNode root = (HitTestNode) this.sink;
                    HitTestPolicy policy = HitTestNode.DEFAULT_POLICY;
                    root.hitTest(dismissal.position, (HitResultBuffer) this.buffer, dismissal.type, true);
                    if (!results.entries.isEmpty()) {
                        tracker.addPath(dismissal.id, results, DescriptorFactory.changedToDown(dismissal));
                        results.clear();
                    }
                }
            }
            boolean dispatched = tracker.dispatch(context, inBounds);
            // Movement counts as consumed only if movement is not suppressed and some change both
            // moved by a nonzero amount and is consumed.
            boolean movementConsumed = !context.suppressMovement;
            if (movementConsumed) {
                int size3 = changes.size();
                int i3 = 0;
                while (true) {
                    if (i3 >= size3) {
                        movementConsumed = false;
                        break;
                    } else if (!DelayMillis.areEqual(DescriptorFactory.positionChange((Dismissal) changes.valueAt(i3), true), 0L) && ((Dismissal) changes.valueAt(i3)).isConsumed()) {
                        movementConsumed = true;
                        break;
                    } else {
                        i3++;
                    }
                }
            }
            // anyConsumed starts true and is set false only when the scan finds no consumed
            // change. For example, a dispatched pass with one consumed change that did not move
            // returns 1 | 4 = 5.
            int size4 = changes.size();
            int i4 = 0;
            while (true) {
                if (i4 >= size4) {
                    anyConsumed = false;
                    break;
                } else if (((Dismissal) changes.valueAt(i4)).isConsumed()) {
                    break;
                } else {
                    i4++;
                }
            }
            // bit 0: dispatched, bit 1: movement consumed, bit 2: any change consumed
            return (dispatched ? 1 : 0) | (movementConsumed ? 2 : 0) | (anyConsumed ? 4 : 0);
        } finally {
            this.inProgress = false;
        }
    }

    public void setIndices(int index, int offset) {
        // A negative index is reported through ArgumentChecks.throwIllegalArgument, with the value
        // in the message, before any holder is written.
        if (!(index >= 0)) {
            ArgumentChecks.throwIllegalArgument(("Index should be non-negative (" + index + ")"));
        }
        ((FlagSource) this.sink).setIntValue(index);
        ((IndexTracker) this.buffer).update(index);
        ((FlagSource) this.writer).setIntValue(offset);
    }
}
