/*
 * Drives a drag gesture for one DragGestureNode2, switching currentState between idle, dragging
 * and fling state objects that are each created on first use and then reused. Pointer samples go
 * to a lazily created tracker, together with accumulatedOffset, the sum of the node's own movement
 * in root coordinates. addPosition also sends the node a drag event built from the last three
 * deltas. endTracking adds the final sample, may dispatch a stop event, and clears the offset and
 * the delta buffer for the next gesture.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class VelocityTracker2 {
    public final DragGestureNode2 node;
    public IdleDragState idleState;
    public PendingDragState pendingState;
    public DraggingState draggingState;
    public FlingState flingState;
    /**
     * Points at whichever state object is active; startFling, resetState and startTracking$default
     * replace it.
     */
    public NodeInvalidator currentState;
    public WebViewProviderAdapter velocityTracker;
    public long lastRootPosition;
    public DragAxisTracker axisTracker;
    public final SampleBuffer trackerSamples;
    /**
     * A ring of at most three recent deltas; index is the slot the next delta overwrites once all
     * three are filled.
     */
    public final SampleBuffer recentDeltas;
    /**
     * The node's movement in root coordinates since the last endTracking, packed like the
     * positions it is built from.
     */
    public long accumulatedOffset;

    public VelocityTracker2(DragGestureNode2 dragGestureNode) {
        this.node = dragGestureNode;
        // packed position with both coordinates NaN, i.e. not yet known
        this.lastRootPosition = 9205357640488583168L;
        SampleBuffer sampleBuffer = new SampleBuffer();
        sampleBuffer.items = new ArrayList();
        this.trackerSamples = sampleBuffer;
        SampleBuffer sampleBuffer2 = new SampleBuffer();
        sampleBuffer2.items = new ArrayList();
        this.recentDeltas = sampleBuffer2;
        this.accumulatedOffset = 0L;
    }

    public final void startFling(PointerChange pointerId, long j, DragAxisTracker velocityTrackerAddData) {
        FlingState flingState = this.flingState;
        // Created once and reused, so repeated flings allocate nothing.
        if (flingState == null) {
            flingState = new FlingState();
            flingState.pointer = null;
            flingState.pointerValue = Long.MAX_VALUE;
            this.flingState = flingState;
        }
        flingState.pointer = pointerId;
        flingState.pointerValue = j;
        // This resets the accumulated value of the axis tracker passed in, which need not be
        // this.axisTracker.
        velocityTrackerAddData.accumulated = 0L;
        this.currentState = flingState;
    }

    public final void resetState() {
        IdleDragState idleDragState = this.idleState;
        if (idleDragState == null) {
            DragPhase state = DragPhase.NotInitialized;
            idleDragState = new IdleDragState();
            idleDragState.phase = state;
            idleDragState.consumed = false;
            this.idleState = idleDragState;
        }
        // These resets matter when the object is reused from an earlier gesture.
        idleDragState.phase = DragPhase.NotInitialized;
        idleDragState.consumed = false;
        this.currentState = idleDragState;
    }

    public static void startTracking$default(VelocityTracker2 velocityTracker2, PointerChange pointerChange, long j, long j2, int i) {
        // bit 4 of the mask means j2 was left at its default
        if ((i & 4) != 0) {
            j2 = 0;
        }
        DragGestureNode2 dragGestureNode = velocityTracker2.node;
        DraggingState draggingState = velocityTracker2.draggingState;
        if (draggingState == null) {
            draggingState = new DraggingState();
            draggingState.pointer = null;
            draggingState.pointerValue = Long.MAX_VALUE;
            draggingState.consumed = false;
            velocityTracker2.draggingState = draggingState;
        }
        draggingState.pointer = pointerChange;
        draggingState.pointerValue = j;
        DragAxisTracker axisTracker = velocityTracker2.axisTracker;
        DragOrientation sizeDirection = dragGestureNode.orientation;
        if (axisTracker == null) {
            // A new axis tracker receives only the orientation; j2 is written into an existing one
            // only.
            velocityTracker2.axisTracker = new DragAxisTracker(sizeDirection);
        } else {
            axisTracker.orientation = sizeDirection;
            axisTracker.accumulated = j2;
        }
        draggingState.consumed = false;
        velocityTracker2.currentState = draggingState;
    }

    public final WebViewProviderAdapter getVelocityTracker() {
        WebViewProviderAdapter webViewProviderAdapter = this.velocityTracker;
        if (webViewProviderAdapter != null) {
            return webViewProviderAdapter;
        }
        // Within this class addPosition and endTracking create the tracker before calling this,
        // so any other earlier call reaches the error path.
        ErrorReporter2.illegalState("Velocity Tracker not initialized.");
        return null;
    }

    public final void addPosition(PointerChange id, IndirectPointerPrimaryDirectionalMotionAxis changes, long j) {
        DragGestureNode2 dragGestureNode = this.node;
        // 0L packs the point (0, 0), so this is where the node's origin sits in root coordinates.
        long rootPosition = NodeCoordinates.require(dragGestureNode).localToRoot(0L);
        long previous = this.lastRootPosition;
        // Skipped on the first sample, while previous is still unknown, and when the node has not
        // moved. Example: previous (10, 20) and now (10, 35) add (0, 15) to accumulatedOffset.
        if (!DelayMillis.equalsPacked(previous, 9205357640488583168L) && !DelayMillis.equalsPacked(rootPosition, previous)) {
            long e = DelayMillis.minus(rootPosition, previous);
            this.accumulatedOffset = DelayMillis.plus(this.accumulatedOffset, e);
        }
        this.lastRootPosition = rootPosition;
        // Vertical drags test the low 32 bits (y) of j and other orientations the high 32 bits
        // (x); on a vertical drag, y = -3 passes and y = 1.5 does not.
        DragOrientation orientation = dragGestureNode.orientation;
        DragConfig defaultConfig = DragDefaults.config;
        // only deltas above 2 along the drag axis are recorded
        if (Math.abs(Float.intBitsToFloat((int) (orientation == DragOrientation.Vertical ? j & 0xffffffffL : j >> 32))) > 2.0f) {
            if (this.velocityTracker == null) {
                this.velocityTracker = new WebViewProviderAdapter();
            }
            Repository.addPointerChange(getVelocityTracker(), id, dragGestureNode.orientation, changes, this.trackerSamples, this.accumulatedOffset);
            SampleBuffer sampleBuffer = this.recentDeltas;
            ArrayList arrayList = sampleBuffer.items;
            // Until three deltas are stored, each is appended. After that each new one overwrites
            // slot index, so the fourth replaces slot 0 and the fifth slot 1, wrapping after slot
            // 2.
            if (arrayList.size() == 3) {
                arrayList.set(sampleBuffer.index++, new DelayMillis(j));
            } else {
                arrayList.add(new DelayMillis(j));
            }
            if (sampleBuffer.index == 3) {
                sampleBuffer.index = 0;
            }
            // The x halves (high 32 bits) of the stored deltas go through CollectionsKt.i, and the
            // y halves (low 32 bits) follow below.
            ArrayList<Float> arrayList2 = new ArrayList<>(arrayList.size());
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                arrayList2.add(Float.valueOf(Float.intBitsToFloat((int) (((DelayMillis) arrayList.get(i)).packedValue >> 32))));
            }
            float averageX = (float) CollectionsKt.i(arrayList2);
            ArrayList<Float> arrayList3 = new ArrayList<>(arrayList.size());
            int size2 = arrayList.size();
            for (int i3 = 0; i3 < size2; i3++) {
                arrayList3.add(Float.valueOf(Float.intBitsToFloat((int) (((DelayMillis) arrayList.get(i3)).packedValue & 0xffffffffL))));
            }
            float averageY = (float) CollectionsKt.i(arrayList3);
            long highBits = Float.floatToRawIntBits(averageX);
            // Repacks with x in the high 32 bits and y in the low 32 bits, the layout the deltas
            // use.
            long packedAverage = Float.floatToRawIntBits(averageY) & 0xffffffffL | highBits << 32;
            dragGestureNode.dispatchDragEvent(new ValueWithFlag(packedAverage, true));
        }
    }

    public final void endTracking(PointerChange positionChangeId, PointerChange downPositionChangeId, IndirectPointerPrimaryDirectionalMotionAxis changes, long j) {
        if (this.velocityTracker == null) {
            this.velocityTracker = new WebViewProviderAdapter();
        }
        // Cleared after the final sample, so the last sample keeps the offset of the earlier
        // ones and the next gesture starts from zero.
        WebViewProviderAdapter velocityTracker = getVelocityTracker();
        Repository.addPointerChange(velocityTracker, positionChangeId, this.node.orientation, changes, this.trackerSamples, this.accumulatedOffset);
        this.accumulatedOffset = 0L;
        // The delta from positionDelta for the down change along the node's orientation, minus j;
        // the stop event carries it.
        long e = DelayMillis.minus(Repository.positionDelta(downPositionChangeId, this.node.orientation, changes), j);
        // The lastRootPosition refresh and the stop event happen only when canDrag accepts
        // DragQuery(1); the delta buffer below is cleared either way.
        if (((Boolean) this.node.canDrag.invoke(new DragQuery(1))).booleanValue()) {
            this.lastRootPosition = NodeCoordinates.require(this.node).localToRoot(0L);
            this.node.dispatchDragEvent(new DragStopEvent(e));
        }
        SampleBuffer sampleBuffer = this.recentDeltas;
        sampleBuffer.index = 0;
        sampleBuffer.items.clear();
    }
}
