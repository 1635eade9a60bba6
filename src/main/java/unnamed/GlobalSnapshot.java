/*
 * The root mutable snapshot. Nested snapshots are built through SnapshotRegistry from a
 * SnapshotCreator that wraps the given callbacks. Disposal closes the snapshot while holding the
 * registry lock. apply, onEnter and onExit refuse to run on it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GlobalSnapshot extends MutableSnapshotBase {

    @Override
    public final MutableSnapshotBase takeNestedMutableSnapshot(Function1 firstCallback, Function1 secondCallback) {
        // Both callbacks are combined into one MergedObserver, so the nested snapshot is created
        // with both.
        MergedObserver observers = new MergedObserver(3, firstCallback, secondCallback);
        Snapshot snapshot = (Snapshot)SnapshotRegistry.createSnapshot(new SnapshotCreator(25, observers));
        // The cast assumes the registry returns a mutable snapshot for this creator.
        return (MutableSnapshotBase) snapshot;
    }

    @Override
    public final void dispose() {
        synchronized (SnapshotRegistry.lock) {
            // closeLocked must run while holding SnapshotRegistry.lock.
            closeLocked();
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public final void onEnter() {
        // If fail returns, throw null raises a NullPointerException, so this method never
        // completes normally.
        FractionHelper.fail();
        throw null;
    }

    @Override
    public final void onExit() {
        FractionHelper.fail();
        throw null;
    }

    @Override
    public final void onReuse() {
        SnapshotRegistry.refresh();
    }

    @Override
    public final Snapshot takeNestedSnapshot(Function1 callback) {
        ObserverWrapper observer = new ObserverWrapper(0, callback);
        // Same creator as the mutable case, but with one callback wrapped alone.
        Snapshot snapshot = (Snapshot)SnapshotRegistry.createSnapshot(new SnapshotCreator(25, observer));
        // The cast throws ClassCastException if the registry returns anything but a
        // ReadOnlySnapshot.
        return (ReadOnlySnapshot) snapshot;
    }

    @Override
    public final ApplyResult apply() {
        throw new IllegalStateException("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot");
    }

    public GlobalSnapshot(long snapshotId, InvalidSnapshotSet invalidSet, Function1 firstCallback, Function1 secondCallback) {
        super(snapshotId, invalidSet, firstCallback, secondCallback);
    }
}
