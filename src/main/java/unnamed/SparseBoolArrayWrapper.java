/*
 * Gives a SparseBooleanArray value semantics for use as a key: equality and hash both come from
 * the wrapped array, so two wrappers agree exactly when their arrays do.
 */
package unnamed;

import android.util.SparseBooleanArray;

public final class SparseBoolArrayWrapper {
    public final SparseBooleanArray flags;

    public SparseBoolArrayWrapper(SparseBooleanArray flags) {
        this.flags = flags;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Null and objects of other types are never equal.
        if (!(other instanceof SparseBoolArrayWrapper)) {
            return false;
        }
        SparseBoolArrayWrapper wrapper = (SparseBoolArrayWrapper) other;
        return this.flags.equals(wrapper.flags);
    }

    @Override
    public final int hashCode() {
        return this.flags.hashCode();
    }
}
