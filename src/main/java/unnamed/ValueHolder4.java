package unnamed;

/**
 * Immutable wrapper around a single Bytes reference set at construction.
 */
public final class ValueHolder4 {
    public final Bytes value;

    public ValueHolder4(Bytes bytes) {
        this.value = bytes;
    }
}
