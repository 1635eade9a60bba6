/*
 * Walks a chain of ProgressState segments from start to the first one with an id at least targetId
 * that is not removed. Missing segments are created by the factory with the previous id plus one
 * and the previous segment, then linked on. The closed marker is returned when the chain has been
 * closed.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public abstract class SegmentUtilsKt {

    public static final OutputPrefixType closedMarker = new OutputPrefixType("CLOSED", 18);

    public static final Object findSegment(ProgressState start, long targetId, Function2 factory) {
        ProgressState current = start;
        while (current.id < targetId || current.isRemoved()) {
            ProgressState newSeg;
            Object rawNext = current.getNextRaw();
            if (rawNext == closedMarker) {
                return closedMarker;
            }
            ProgressState next = (ProgressState)rawNext;
            if (next == null) {
                newSeg = (ProgressState)factory.invoke(current.id + 1, current);
                // When linking fails, the loop re-reads the same segment's next link instead of
                // advancing.
                if (!current.tryAddNext(newSeg)) continue;
                if (current.isRemoved()) {
                    current.unlinkRemoved();
                }
            } else {
                newSeg = next;
            }
            current = newSeg;
        }
        return current;
    }
}
