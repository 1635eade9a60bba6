/*
 * Holds a helper that always throws IllegalStateException with the given message.
 */
package unnamed;

public abstract class Checks {

    public static final void failIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
