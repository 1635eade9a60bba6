/*
 * Declares no members of its own, so it keeps whatever ResultHandler provides by default.
 */
package unnamed;

public final class NoOpHandler implements ResultHandler {
}
