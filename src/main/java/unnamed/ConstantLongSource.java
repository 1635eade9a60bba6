/*
 * Clock3 whose getTimeMillis returns the constructor value on every call.
 */
package unnamed;

public final class ConstantLongSource implements Clock3 {
    public final long value;

    public ConstantLongSource(long value) {
        this.value = value;
    }

    @Override
    public final long getTimeMillis() {
        return this.value;
    }
}
