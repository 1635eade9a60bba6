/*
 * Mutable int holder whose equality, hash and string form all follow the current value, so its
 * hash changes whenever the value does.
 */
package unnamed;

import java.io.Serializable;

final class IntCounter implements Serializable {
    private int value;

    public IntCounter(int i) {
        this.value = i;
    }

    public final void add(int i) {
        // Plain int arithmetic wraps on overflow: Integer.MAX_VALUE plus 1 becomes
        // Integer.MIN_VALUE.
        this.value += i;
    }

    public final int addAndGet(int i) {
        int result = this.value + i;
        this.value = result;
        return result;
    }

    public final int get() {
        return this.value;
    }

    public final int getAndSet(int i) {
        int previous = this.value;
        this.value = i;
        return previous;
    }

    public final void set(int i) {
        this.value = i;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof IntCounter) && ((IntCounter) obj).value == this.value;
    }

    @Override
    public final int hashCode() {
        // Changing the value after placing the counter in a hash-based set or map leaves it stored
        // under the old hash.
        return this.value;
    }

    @Override
    public final String toString() {
        return Integer.toString(this.value);
    }
}
