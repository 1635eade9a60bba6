/*
 * Static helpers that always throw IllegalArgumentException or IllegalStateException carrying the
 * given message.
 */
package unnamed;

public abstract class Preconditions3 {
    public static final void invalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void invalidState(String message) {
        throw new IllegalStateException(message);
    }
}
