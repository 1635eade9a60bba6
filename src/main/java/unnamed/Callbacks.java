/*
 * Listener with start and stop hooks, both of which do nothing unless overridden.
 */
package unnamed;

public interface Callbacks {
  default void onStart() {}

  default void onStop() {}
}
