/*
 * Listener contract with required enabled-state accessors and optional no-op hooks for attach,
 * FloatRect events and detach.
 */
package unnamed;

public interface LifecycleListener2 {

   default void onAttach(RendererControl rendererControl) {
   }

   void setEnabled(boolean enabled);

   default void onEvent(FloatRect event) {
   }

   default void onDetach(RendererControl rendererControl) {
   }

   boolean isEnabled();
}
