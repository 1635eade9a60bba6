/*
 * Wraps a long that the constructor checks is zero or more; ZERO holds 0.
 */
package unnamed;

public final class NonNegativeLong {

    public final long value;
    public static final NonNegativeLong ZERO = new NonNegativeLong(0L);

    public NonNegativeLong(long value) {
        Preconditions2.checkArgument(value >= 0);
        this.value = value;
    }
}
