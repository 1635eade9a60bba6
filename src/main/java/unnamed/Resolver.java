/*
 * Contract for turning a payload and its ImageOptions into a SuspendingAction.
 */
package unnamed;

public interface Resolver {
    SuspendingAction resolve(Object payload, ImageOptions options);
}
