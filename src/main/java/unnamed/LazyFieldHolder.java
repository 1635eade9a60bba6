/*
 * Holds a field as a parsed value (lazyValue), as its bytes (cachedValue), or both, converting
 * between them only when needed. getValueBytes fills the bytes from the value on first use.
 * swapValue replaces the value and drops the stale bytes. equals compares values when both sides
 * hold one and compares bytes when neither does.
 */
package unnamed;

import com.google.android.gms.internal.measurement.o1;
import com.google.android.gms.internal.measurement.zzlm;
import com.google.android.gms.internal.measurement.zzlo;

public class LazyFieldHolder {
    /**
     * All three fields are volatile so the unlocked fast-path reads see writes made inside the
     * synchronized blocks.
     */
    private volatile zzlm lazyValue;
    private volatile o1 cachedValue;
    private volatile boolean parseFailed;

    /**
     * Double-checked lock: sets lazyValue only if none is held yet, and sets cachedValue to o1.b
     * alongside it. Returns the value held afterwards, which may be an earlier one rather than the
     * argument.
     */
    private final zzlm initialize(zzlm value) {
        if (this.lazyValue == null) {
            synchronized (this) {
                if (this.lazyValue == null) {
                    try {
                        if (false) {
                            throw (j0d) null;
                        }
                        this.lazyValue = value;
                        this.cachedValue = o1.b;
                    } catch (j0d e) {
                        this.parseFailed = true;
                        this.lazyValue = value;
                        this.cachedValue = o1.b;
                    }
                }
            }
        }
        return this.lazyValue;
    }

    /**
     * Prefers the cached bytes' length, falls back to the value's own size, and returns 0 when the
     * holder is empty.
     */
    public final int getSerializedSize() {
        if (this.cachedValue != null) {
            return this.cachedValue.l();
        }
        if (this.lazyValue != null) {
            return this.lazyValue.zzcf();
        }
        return 0;
    }

    /**
     * Clears the cache before storing so getValueBytes serializes the new value rather than
     * returning old bytes. Returns the previous value, which may be null.
     */
    public final zzlm swapValue(zzlm value) {
        zzlm prev = this.lazyValue;
        this.cachedValue = null;
        this.lazyValue = value;
        return prev;
    }

    /**
     * The unlocked check skips the lock once bytes exist. The recheck inside stops two threads
     * from both serializing. An empty holder yields o1.b.
     */
    public final o1 getValueBytes() {
        if (this.cachedValue != null) {
            return this.cachedValue;
        }
        synchronized (this) {
            if (this.cachedValue != null) {
                return this.cachedValue;
            }
            this.cachedValue = this.lazyValue == null ? o1.b : this.lazyValue.zzcd();
            return this.cachedValue;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LazyFieldHolder)) {
            return false;
        }
        LazyFieldHolder lazyFieldHolder = (LazyFieldHolder) obj;
        zzlo value = this.lazyValue;
        zzlo otherValue = lazyFieldHolder.lazyValue;
        if (value == null && otherValue == null) {
            return getValueBytes().equals(lazyFieldHolder.getValueBytes());
        }
        // Exactly one side has a value: the other side is initialized from that value's zzal
        // result, and the values are compared.
        if (value == null || otherValue == null) {
            if (value != null) {
                return value.equals(lazyFieldHolder.initialize(value.zzal()));
            }
            return initialize(otherValue.zzal()).equals(otherValue);
        }
        return value.equals(otherValue);
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, which can match holders by value or by
        // bytes.
        return 1;
    }
}
