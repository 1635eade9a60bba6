/*
 * Holds slots in an AtomicReferenceArray that grows on demand. Reads past the end return null. A
 * write past the end copies into a larger array and then stores it in the volatile field, so
 * readers see either the old array or the new one with every slot already set.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.ranges.RangesKt;

public final class AtomicSlotArray {
    private volatile AtomicReferenceArray<Object> array;

    public AtomicSlotArray(int i) {
        this.array = new AtomicReferenceArray<>(i);
    }

    public final Object get(int i) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        // Only the upper bound is checked, so a negative index reaches AtomicReferenceArray.get,
        // which throws IndexOutOfBoundsException.
        if (i < atomicReferenceArray.length()) {
            return atomicReferenceArray.get(i);
        }
        return null;
    }

    public final int length() {
        return this.array.length();
    }

    public final void put(int i, Slot slot) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        int length = atomicReferenceArray.length();
        if (i < length) {
            atomicReferenceArray.set(i, slot);
            return;
        }
        // The new length is max(i + 1, 2 × length). With 4 slots, put(9) gives max(10, 8) = 10;
        // with 0 slots, put(0) gives max(1, 0) = 1.
        AtomicReferenceArray<Object> atomicReferenceArray2 = new AtomicReferenceArray<>(RangesKt.coerceAtLeast(i + 1, length * 2));
        for (int i2 = 0; i2 < length; i2++) {
            atomicReferenceArray2.set(i2, atomicReferenceArray.get(i2));
        }
        atomicReferenceArray2.set(i, slot);
        this.array = atomicReferenceArray2;
    }
}
