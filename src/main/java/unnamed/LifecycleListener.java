/*
 * Lifecycle callbacks whose default methods do nothing, so implementers override only what they
 * need; NO_OP holds a shared EmptyLifecycleListener.
 */
package unnamed;

public interface LifecycleListener {
    public static final EmptyLifecycleListener NO_OP = new EmptyLifecycleListener();

    public default void onEvent(LifecycleEventSource lifecycleDispatcher) {
    }

    public default void onStart() {
    }

    public default void onStop() {
    }

    public default void onDestroy() {
    }
}
