/*
 * Insertion-ordered map that can be frozen through its mutable flag. Its clear, put, putAll and
 * remove overrides first pass checkMutable. put and putAll reject null keys and values. Equality
 * and hashing treat byte[] keys and values by content rather than by identity. EMPTY is a shared
 * frozen instance. The copy constructor yields a frozen map, and mutableCopy yields an editable
 * one.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A {@link LinkedHashMap} that can be made immutable.
 */
public final class MutabilityTrackingMap extends LinkedHashMap{
    /**
     * Shared instance, made immutable by the static block below.
     */
    public static final MutabilityTrackingMap EMPTY = new MutabilityTrackingMap();

    public boolean mutable;

    static {
        // Runs after the constructor has set mutable to true, so EMPTY ends up frozen.
        EMPTY.mutable = false;
    }

    public MutabilityTrackingMap() {
        mutable = true;
    }

    /**
     * Reports an unsupported operation through ErrorUtil when the map is frozen.
     */
    public final void checkMutable() {
        if (!mutable) {
            ErrorUtil.unsupportedOperation();
        }
    }

    public final MutabilityTrackingMap mutableCopy() {
        // An empty source gives a fresh mutable map without copying.
        if (isEmpty()) {
            return new MutabilityTrackingMap();
        } else {
            MutabilityTrackingMap result =  new MutabilityTrackingMap(this);
            // Needed because the copy constructor leaves the copy frozen.
            result.mutable = true;
            return result;
        }
    }


    @Override
    public final void clear() {
        checkMutable();
        super.clear();
    }

    @Override
    public final Set entrySet() {
        // An empty map hands out Collections.emptySet() instead of its own entry view.
        if (isEmpty()) {
            return Collections.emptySet();
        } else {
            return super.entrySet();
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Map)) {
            return false;
        }

        Map<?, ?> m = (Map<?, ?>) o;
        // The identity shortcut runs only after the Map type check, so it never skips that check.
        if (this == o) {
            return true;
        }
        if (size() != m.size()) {
            return false;
        }

        for (Map.Entry<Object, Object> entry : (Set<Map.Entry<Object, Object>>) entrySet()) {
            if (!m.containsKey(entry.getKey())) {
                return false;
            }
            Object lhs = entry.getValue();
            Object rhs = m.get(entry.getKey());
            // Two byte[] values match when their contents are equal; every other value is compared
            // with lhs.equals(rhs).
            if (lhs instanceof byte[] && rhs instanceof byte[]) {
                if (!Arrays.equals((byte[]) lhs, (byte[])rhs)) {
                    return false;
                }
            } else {
                if (!lhs.equals(rhs)) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Sums keyHash XOR valueHash over all entries, so the result does not depend on iteration
        // order. byte[] parts are hashed by content, starting from their length. For example, {1,
        // 2} gives 2*31+1 = 63, then 63*31+2 = 1955. A result of 0, such as for an empty array,
        // becomes 1.
        int h = 0;

        for (Map.Entry<Object,Object> entry : (Set<Map.Entry<Object, Object>>) entrySet()) {
            Object key = entry.getKey();
            int kh;
            if (key instanceof byte[]) {
                byte[] bk = (byte[]) key;
                int bkh = bk.length;
                for (byte b : bk) {
                    bkh = bkh * 31 + b;
                }
                kh = bkh == 0 ? 1 : bkh;
            } else {
                kh = key.hashCode();
            }

            Object value = entry.getValue();
            int vh;
            if (value instanceof byte[]) {
                byte[] bv = (byte[]) value;
                int bvh = bv.length;
                for (byte b : bv) {
                    bvh = bvh * 31 + b;
                }
                bvh = bvh == 0 ? 1 : bvh;
                vh = bvh;
            } else {
                vh = value.hashCode();
            }

            h += kh ^ vh;
        }
        return h;
    }

    @Override
    public final Object put(Object key, Object value) {
        checkMutable();
        // Null keys and values throw NullPointerException before anything is stored.
        Objects.requireNonNull(key);
        Objects.requireNonNull(value);
        return super.put(key, value);
    }

    @Override
    public final void putAll(Map m) {
        checkMutable();
        // Every entry is checked for nulls before any is inserted, so a bad entry fails with
        // nothing added.
        for (Object key : m.keySet()) {
            Objects.requireNonNull(key);
            Objects.requireNonNull(m.get(key));
        }
        super.putAll(m);
    }

    @Override
    public final Object remove(Object key) {
        checkMutable();
        return super.remove(key);
    }

    // Copies start out immutable; mutableCopy() marks them mutable.
    public MutabilityTrackingMap(Map map) {
        super(map);
    }
}
