/*
 * Snapshot record that carries a mutation policy and a modification count. Both fields are copied
 * under a shared lock.
 */
package unnamed;

import kotlin.Unit;

public final class MutableStateRecord extends SnapshotRecord {
    public int modificationCount;
    public MutationPolicy policy;

    public MutableStateRecord(long owner, MutationPolicy policy) {
        super(owner);
        this.policy = policy;
    }

    @Override // unnamed.SnapshotRecord
    public final void assign(SnapshotRecord value) {
        // The cast requires value to be a MutableStateRecord. Holding SnapshotLocks.lock keeps
        // both fields consistent with any other code that holds the same lock.
        synchronized (SnapshotLocks.lock) {
            this.policy = ((MutableStateRecord) value).policy;
            this.modificationCount = ((MutableStateRecord) value).modificationCount;
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override // unnamed.SnapshotRecord
    public final SnapshotRecord create(long id) {
        // The new record gets the policy, but its modification count starts at zero.
        return new MutableStateRecord(id, this.policy);
    }
}
