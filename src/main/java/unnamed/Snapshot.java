/*
 * Base for snapshots of shared state, each holding an id, a set of invalid ids and a pin index
 * into a global pinning table. The constructor pins an id under SnapshotState.lock, and apply or
 * dispose later release that pin under the same lock. makeCurrent and setCurrent swap the snapshot
 * held in SnapshotState.currentSnapshot. Subclasses supply the observers, read-only status,
 * nesting and write recording.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class Snapshot {
    public boolean disposed;
    public SnapshotIdSet invalid;
    public long id;
    public int index;

    public Snapshot(long id, SnapshotIdSet invalid) {
        this.invalid = invalid;
        this.id = id;
        DeleteCommand deleteCommand = SnapshotState.deleteCommand;
        int pinIndex;
        // An id of 0 is never pinned and leaves index at -1, so releaseIndex has nothing to free.
        if (id != 0L) {
            // Pin the lowest id in the invalid set, or this snapshot's own id when the set is empty.
            SnapshotIdSet set = this.getInvalid();
            long lowerBound = set.lowerBound;
            long[] belowBound = set.belowBound;
            if (belowBound != null) {
                id = belowBound[0];
            } else {
                long lowerSet = set.lowerSet;
                if (lowerSet != 0L) {
                    // Example: lowerBound 128 and lowerSet 0b1000 give 3 trailing zeros, so id 131
                    // is pinned. With lowerSet 0 and upperSet 0b10, the pin is 128 + 64 + 1 = 193.
                    id = Long.numberOfTrailingZeros(lowerSet) + lowerBound;
                } else {
                    long upperSet = set.upperSet;
                    if (upperSet != 0L) {
                        lowerBound += 64L;
                        id = Long.numberOfTrailingZeros(upperSet) + lowerBound;
                    }
                }
            }
            synchronized (SnapshotState.lock) {
                // The pinning table is shared by all snapshots, so insertion happens under the
                // global lock.
                pinIndex = SnapshotState.pinningTable.add(id);
            }
        } else {
            pinIndex = -1;
        }
        this.index = pinIndex;
    }

    public static void setCurrent(Snapshot snapshot) {
        SnapshotState.currentSnapshot.set(snapshot);
    }

    public final void apply() {
        Object lock = SnapshotState.lock;
        synchronized (lock) {
            // Closing the id and releasing the pin happen within one locked block, so no other
            // holder of the lock sees one step without the other.
            this.advanceGlobal();
            this.release();
            Unit unit = Unit.INSTANCE;
        }
    }

    public void advanceGlobal() {
        SnapshotState.openIds = SnapshotState.openIds.without(this.getId());
    }

    public void dispose() {
        this.disposed = true;
        Object lock = SnapshotState.lock;
        synchronized (lock) {
            // Releases the pin but, unlike apply, leaves the id in the open set.
            this.releaseIndex();
            Unit unit = Unit.INSTANCE;
        }
    }

    public abstract Function1 getReadObserver();

    public SnapshotIdSet getInvalid() {
        return this.invalid;
    }

    public long getId() {
        return this.id;
    }

    public int getWriteCount() {
        return 0;
    }

    public abstract Function1 getWriteObserver();

    public final Snapshot makeCurrent() {
        FontResultCache fontResultCache = SnapshotState.currentSnapshot;
        Snapshot snapshot = (Snapshot)fontResultCache.get();
        // Returns the previously current snapshot so a caller can restore it later with
        // setCurrent.
        fontResultCache.set(this);
        return snapshot;
    }

    public abstract boolean isReadOnly();

    public abstract void onEnter();

    public abstract void onExit();

    public abstract void onReuse();

    public abstract void recordWrite(StateObject state);

    public final void releaseIndex() {
        int pinIndex = this.index;
        if (pinIndex >= 0) {
            SnapshotState.releasePin(pinIndex);
            // Resetting to -1 makes a second release a no-op.
            this.index = -1;
        }
    }

    public void release() {
        this.releaseIndex();
    }

    public void setInvalid(SnapshotIdSet invalid) {
        this.invalid = invalid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setWriteCount(int count) {
        throw new IllegalStateException("Updating write count is not supported for this snapshot");
    }

    public abstract Snapshot takeNestedSnapshot(Function1 readObserver);
}
