package unnamed;

public abstract class Constants2 {
    public static final int defaultValue;

    static {
        // Assigned in the static block, so not a compile-time constant.
        defaultValue = 0;
        // The instance is created and discarded.
        new EmptyRange(0);
    }
}
