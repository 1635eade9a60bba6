/*
 * DataBuffer subclass adding a mutable timestamp; the capacity is passed straight to the
 * superclass.
 */
package unnamed;

public class TimestampedBuffer extends DataBuffer {
    public long timestamp;

    public TimestampedBuffer(final int initialCapacity) {
        super(initialCapacity);
    }
}
