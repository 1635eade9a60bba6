/*
 * Throw helpers that never return normally. The Void-returning variants give the same throw an
 * expression type, so they can stand where a value is expected.
 */
package unnamed;

public abstract class PreconditionsKt {
    public static final void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
    public static final Void throwIllegalArgumentAsVoid(String message) {
        throw new IllegalArgumentException(message);
    }
    public static final Void throwIllegalStateAsVoid(String message) {
        throw new IllegalStateException(message);
    }
    public static final void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
    public static final void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
