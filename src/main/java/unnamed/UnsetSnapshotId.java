package unnamed;

/**
 * Shared IntValue instance wrapping -1, exposed as UNSET.
 */
public final class UnsetSnapshotId
extends IntValue {
    public static final UnsetSnapshotId UNSET = new UnsetSnapshotId(-1);

    public UnsetSnapshotId(int value) {
        super(value);
    }
}
