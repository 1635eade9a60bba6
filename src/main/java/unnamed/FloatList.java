/*
 * Growable float buffer in which count marks how many leading slots of elements are in use.
 */
package unnamed;

import java.util.Arrays;

import kotlin.ranges.RangesKt;

public final class FloatList extends PrimitiveBuffer {
    public float[] elements;
    public int count;

    @Override // unnamed.PrimitiveBuffer
    public final void ensureCapacity(int minCapacity) {
        float[] current = this.elements;
        if (current.length < minCapacity) {
            // New length is the larger of minCapacity and double the old length: length 4 asked
            // for 5 becomes 8, asked for 20 becomes 20.
            this.elements = Arrays.copyOf(current, RangesKt.coerceAtLeast(minCapacity, current.length * 2));
        }
    }

    @Override // unnamed.PrimitiveBuffer
    public final int size() {
        return this.count;
    }

    @Override // unnamed.PrimitiveBuffer
    public final Object toArray() {
        // Fresh array holding only the first count values, without spare capacity.
        return Arrays.copyOf(this.elements, this.count);
    }
}
