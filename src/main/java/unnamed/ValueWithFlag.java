/*
 * FlagState holding a long, stored in the offset field, and an enabled flag, both fixed at
 * construction.
 */
package unnamed;

public final class ValueWithFlag extends FlagState {
    public final long offset;
    public final boolean enabled;

    public ValueWithFlag(long value, boolean enabled) {
        this.offset = value;
        this.enabled = enabled;
    }

}
