/*
 * Lock-free doubly linked node whose next and prev are volatile fields, read and written through
 * Unsafe field offsets. The next field may also hold a closed marker, which reads as having no
 * successor. Appending and closing each compare-and-set the next field from null, so only one of
 * them can win. unlinkRemoved splices nodes out by joining their nearest live neighbours, and
 * retries while either end is itself removed. Subclasses decide what removed means.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import sun.misc.Unsafe;

public abstract class LinkedNode {
    /**
     * Every accessor passes the offsets computed here to Unsafe. The updater fields are only
     * touched with getClass() before each access.
     */
    public static final AtomicReferenceFieldUpdater NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LinkedNode.class, Object.class, "_next$volatile");
    public static final long NEXT_OFFSET;
    public static final AtomicReferenceFieldUpdater PREV_UPDATER;
    public static final long PREV_OFFSET;
    private volatile Object _next$volatile;
    private volatile Object _prev$volatile;

    static {
        // A failed field lookup is rethrown unchecked, so the class fails to initialise instead of
        // running with unset offsets.
        try {
            Unsafe unsafe = UnsafeAccess.UNSAFE;
            NEXT_OFFSET = unsafe.objectFieldOffset(LinkedNode.class.getDeclaredField("_next$volatile"));
            PREV_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LinkedNode.class, Object.class, "_prev$volatile");
            PREV_OFFSET = unsafe.objectFieldOffset(LinkedNode.class.getDeclaredField("_prev$volatile"));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Only prev is set. next starts as null, meaning open with no successor yet.
     */
    public LinkedNode(ProgressState prev) {
        this._prev$volatile = prev;
    }

    /**
     * After this call, getPrev and findLive return null for this node.
     */
    public final void clearPrev() {
        PREV_UPDATER.getClass();
        UnsafeAccess.UNSAFE.putObjectVolatile(this, PREV_OFFSET, null);
    }

    /**
     * Walks back along prev links past every node whose isRemoved is true. Returns the nearest
     * live predecessor, or null if it runs out of nodes.
     */
    public final LinkedNode findLive() {
        LinkedNode linkedNode = getPrev();
        while (linkedNode != null && linkedNode.isRemoved()) {
            PREV_UPDATER.getClass();
            linkedNode = (LinkedNode) UnsafeAccess.UNSAFE.getObjectVolatile(linkedNode, PREV_OFFSET);
        }
        return linkedNode;
    }

    /**
     * Null and the closed marker both come back as null here. Only getNextRaw tells them apart.
     */
    public final LinkedNode getNext() {
        Object obj = getNextRaw();
        if (obj == SegmentUtilsKt.closedMarker) {
            return null;
        }
        return (LinkedNode) obj;
    }

    public final Object getNextRaw() {
        NEXT_UPDATER.getClass();
        return UnsafeAccess.UNSAFE.getObjectVolatile(this, NEXT_OFFSET);
    }

    public final LinkedNode getPrev() {
        PREV_UPDATER.getClass();
        return (LinkedNode) UnsafeAccess.UNSAFE.getObjectVolatile(this, PREV_OFFSET);
    }

    public abstract boolean isRemoved();

    /**
     * Returns true only for the call that swaps null to the closed marker. If next already holds a
     * node or the marker, it returns false. The loop retries only when the CAS failed while next
     * still reads null.
     */
    public final boolean markRemoved() {
        Unsafe unsafe;
        do {
            NEXT_UPDATER.getClass();
            unsafe = UnsafeAccess.UNSAFE;
            if (unsafe.compareAndSwapObject(this, NEXT_OFFSET, null, SegmentUtilsKt.closedMarker)) {
                return true;
            }
        } while (unsafe.getObjectVolatile(this, NEXT_OFFSET) == null);
        return false;
    }

    /**
     * Does nothing when next is null or closed, so the tail node is never spliced out. Otherwise
     * it joins the nearest live predecessor to the first successor that is not removed.
     */
    public final void unlinkRemoved() {
        if (getNext() == null) {
            return;
        }
        retry:
        while (true) {
            LinkedNode linkedNodeFindLive = findLive();
            LinkedNode next = getNext();
            next.getClass();
            LinkedNode linkedNode = next;
            // Skips removed successors but stops at the last node even if it is removed, because
            // nothing lies beyond it to link to.
            while (linkedNode.isRemoved()) {
                next = linkedNode.getNext();
                if (next == null) {
                    break;
                } else {
                    linkedNode = next;
                }
            }
            while (true) {
                PREV_UPDATER.getClass();
                Unsafe unsafe = UnsafeAccess.UNSAFE;
                long j = PREV_OFFSET;
                Object objectVolatile = unsafe.getObjectVolatile(linkedNode, j);
                LinkedNode linkedNode2 = linkedNodeFindLive;
                // A successor whose prev is already null keeps null instead of being pointed back.
                if (objectVolatile == null) {
                    linkedNode2 = (LinkedNode) null;
                }
                // If the CAS loses a race, the inner loop rereads prev and tries again with the
                // fresh value.
                if (UnsafeAccess.UNSAFE.compareAndSwapObject(linkedNode, j, objectVolatile, linkedNode2)) {
                    if (linkedNodeFindLive != null) {
                        NEXT_UPDATER.getClass();
                        UnsafeAccess.UNSAFE.putObjectVolatile(linkedNodeFindLive, NEXT_OFFSET, linkedNode);
                    }
                    // Finishes when neither end of the new link is a removed node that could still
                    // be spliced (a removed tail does not count). Otherwise it restarts with
                    // freshly found neighbours.
                    if ((!linkedNode.isRemoved() || linkedNode.getNext() == null) && (linkedNodeFindLive == null || !linkedNodeFindLive.isRemoved())) {
                        return;
                    }
                    continue retry;
                } else if (UnsafeAccess.UNSAFE.getObjectVolatile(linkedNode, j) != objectVolatile) {
                }
            }
        }
    }

    /**
     * Succeeds only while next is null. Returns false once a node or the closed marker is there,
     * and retries only after a CAS failure that leaves next still null.
     */
    public final boolean tryAddNext(ProgressState progressState) {
        while (true) {
            NEXT_UPDATER.getClass();
            Unsafe unsafe = UnsafeAccess.UNSAFE;
            long j = NEXT_OFFSET;
            if (unsafe.compareAndSwapObject(this, j, null, progressState)) {
                return true;
            }
            if (unsafe.getObjectVolatile(this, j) != null) {
                return false;
            }
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
