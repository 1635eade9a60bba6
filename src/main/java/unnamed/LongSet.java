/*
 * Open-addressing hash set of longs with one metadata byte per slot, packed eight per long. The
 * constructor sizes the table through c, which allocates both arrays and resets the growth budget
 * e. b hashes to a start slot and scans metadata eight bytes at a time for the first empty slot.
 */
package unnamed;

import kotlin.collections.ArraysKt;

public final class LongSet extends LongHashBase {
    /**
     * Insertions left before the maximum load: maxLoad(capacity) minus size.
     */
    public int e;

    public LongSet(int initialCapacity) {
        this.metadata = EmptyGroups.EMPTY;
        this.elements = EmptyValues.EMPTY;
        if (initialCapacity >= 0) {
            c(EmptyGroups.capacityFor(initialCapacity));
        } else {
            // A negative capacity is rejected here; zero is accepted.
            ErrorReporter2.fail("Capacity must be a positive value.");
            throw null;
        }
    }

    public final void c(int newCapacity) {
        // A positive request becomes the normalized capacity, but at least 7. Zero keeps capacity
        // zero and reuses the shared empty metadata.
        int max = newCapacity > 0 ? Math.max(7, EmptyGroups.normalize(newCapacity)) : 0;
        this.capacity = max;
        long[] jArr;
        if (max == 0) {
            jArr = EmptyGroups.EMPTY;
        } else {
            // Example for capacity 7: (7+15)&~7 is 16, and 16>>3 gives 2 longs. That is room for
            // the 7 slot bytes, the end marker, and the extra word the probe in b reads past its
            // group.
            jArr = new long[((max + 15) & ~7) >> 3];
            ArraysKt.v(jArr, -9187201950435737472L);
        }
        this.metadata = jArr;
        // writes the sentinel byte that marks the end of the metadata table
        int index = max >> 3;
        long sentinel = 255L << ((max & 7) << 3);
        jArr[index] = (jArr[index] & ~sentinel) | sentinel;
        this.e = EmptyGroups.maxLoad(this.capacity) - this.size;
        this.elements = new long[max];
    }

    /**
     * The capacity is used as a bit mask for the start slot. Each round widens the step by 8, and
     * the loop ends only when a group contains an empty slot.
     */
    public final int b(int item) {
        int i = this.capacity;
        int index = item & i;
        int i2 = 0;
        while (true) {
            long[] jArr = this.metadata;
            int i3 = index >> 3;
            int i4 = (index & 7) << 3;
            long j = jArr[i3] >>> i4;
            // Joins the eight bytes starting at index across two words. When i4 is 0, the mask (-0
            // >> 63) is zero and drops the second word, since a Java shift by 64 would be a shift
            // by 0.
            long group = ((jArr[i3 + 1] << (64 - i4)) & (-(long) i4 >> 63)) | j;
            // one high bit per empty slot in the group of eight
            long empty = group & (~group << 7) & 0x8080808080808080L;
            if (empty != 0L) {
                // The trailing zero count divided by 8 gives the byte offset within the group. An
                // empty byte 2 has its high bit at 23, and 23 >> 3 is 2.
                return (index + (Long.numberOfTrailingZeros(empty) >> 3)) & i;
            }
            i2 += 8;
            index = (index + i2) & i;
        }
    }
}
