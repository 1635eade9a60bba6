/*
 * Exposes a FloatHolder as a Density and writes keyed float weights into the holder's
 * FloatArrayMap. Density and font scale are read straight from the owner. setWeight appends a key
 * that is not yet stored, growing the parallel keys, values and flags arrays together. For a
 * stored key it updates the value and adjusts the entry's flag byte.
 */
package unnamed;

import java.util.Arrays;

import kotlin.collections.ArraysKt;

public final class FloatAnimationState implements Density {
    public final FloatHolder owner;
    public boolean dirty;
    public long startTime;
    public long endTime;

    public FloatAnimationState(FloatHolder owner) {
        this.owner = owner;
        this.startTime = 9223372034707292159L;
        this.endTime = 0;
    }

    @Override
    public final float getDensity() {
        return this.owner.getDensity();
    }

    @Override
    public final float getFontScale() {
        return this.owner.getFontScale();
    }

    public final void setWeight(Key3 key, float weight) {
        Key3[] keys;
        float[] values;
        FloatHolder owner = this.owner;
        FloatArrayMap map = owner.weights;
        // The map is created on first use and stored on the owner, so later calls share it.
        if (map == null) {
            map = new FloatArrayMap();
            owner.weights = map;
        }
        // A negative index means the key is not stored yet; indexOf scans the keys array by
        // equality.
        int index = ArraysKt.indexOf((Key3[]) map.keys, key);
        if (index < 0) {
            int i = map.size;
            keys = (Key3[]) map.keys;
            // All three arrays are doubled together so they stay index-aligned; four full slots
            // grow to eight.
            if (i == keys.length) {
                int newSize = i * 2;
                map.keys = Arrays.copyOf(keys, newSize);
                map.values = Arrays.copyOf((float[]) map.values, newSize);
                map.flags = Arrays.copyOf((byte[]) map.flags, newSize);
            }
            ((Key3[]) map.keys)[i] = key;
            ((byte[]) map.flags)[i] = 3;
            ((float[]) map.values)[i] = weight;
            map.size++;
        } else {
            values = (float[]) map.values;
            // An unchanged weight keeps its flag, except that a flag of 2 is reset to 0; a changed
            // weight is stored with flag 1.
            if (values[index] == weight) {
                byte[] bArr = (byte[]) map.flags;
                if (bArr[index] == 2) {
                    bArr[index] = 0;
                }
                return;
            }
            values[index] = weight;
            ((byte[]) map.flags)[index] = 1;
        }
    }
}
