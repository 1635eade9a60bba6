/*
 * Stores doubles in a growable backing array in which only the first size slots are live.
 */
package unnamed;

import java.util.Arrays;

import kotlin.ranges.RangesKt;

public final class DoubleArrayList extends PrimitiveBuffer {
    public double[] values;
    public int size;

    @Override // unnamed.PrimitiveBuffer
    public final Object toArray() {
        // Copies only the live prefix, so spare capacity never appears in the result.
        return Arrays.copyOf(this.values, this.size);
    }

    @Override // unnamed.PrimitiveBuffer
    public final void ensureCapacity(int newCapacity) {
        double[] dArr = this.values;
        if (dArr.length < newCapacity) {
            // Grows to at least twice the old length; for example, length 4 asked for 5 becomes 8.
            // The array never shrinks.
            this.values = Arrays.copyOf(dArr, RangesKt.coerceAtLeast(newCapacity, dArr.length * 2));
        }
    }

    @Override // unnamed.PrimitiveBuffer
    public final int getSize() {
        return this.size;
    }
}
