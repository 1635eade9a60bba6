/*
 * Exposes EMPTY_FLOATS, a shared zero-length float array, created in a static initializer that
 * also sizes a long metadata array from SegmentedArray.capacityFor(0).
 */
package unnamed;

import kotlin.collections.ArraysKt;

public abstract class EmptyFloats {

    public static final float[] EMPTY_FLOATS;

    static {
        long[] metadata = SegmentedArray.EMPTY;
        int initialCapacity = SegmentedArray.capacityFor(0);
        int capacity;
        if (initialCapacity > 0) {
            capacity = Math.max(7, SegmentedArray.normalize(initialCapacity));
        }
        else {
            capacity = 0;
        }

        if (capacity != 0) {
            // Rounds capacity plus 15 down to a multiple of 8 and divides by 8: capacity 7 gives
            // (7 + 15) & ~7 = 16, and 16 >> 3 = 2 longs.
            metadata = new long[(capacity + 15 & ~7) >> 3];
            ArraysKt.v(metadata, -9187201950435737472L);
        }

        // mark the byte that follows the last slot
        int index = capacity >> 3;
        // Byte number capacity sits in word capacity >> 3 at bit offset (capacity & 7) * 8; for
        // capacity 7 that is word 0 at shift 56, and all eight of its bits are set.
        int shift = (capacity & 7) << 3;
        long word = metadata[index];
        long mask = 255L << shift;
        metadata[index] = word & ~mask | mask;

        float[] values = new float[capacity];
        EMPTY_FLOATS = new float[0];
    }
}
