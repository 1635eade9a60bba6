/*
 * Static helpers around the platform back-invocation API. They find a view's dispatcher, wrap a
 * Runnable as a callback, and register or unregister that callback at overlay priority. Register
 * and unregister take Object parameters and cast them, so callers must pass a real dispatcher and
 * a real callback.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackDispatchCompat {

  public static OnBackInvokedDispatcher findDispatcher(View view) {
    // Searches the view hierarchy for a dispatcher, and the result can be null.
    return view.findOnBackInvokedDispatcher();
  }

  public static OnBackInvokedCallback wrapCallback(Runnable runnable) {
    Objects.requireNonNull(runnable);
    return new RunnableBackCallback(runnable, 4);
  }

  public static void registerCallback(Object dispatcher, Object callback) {
    ((OnBackInvokedDispatcher) dispatcher)
        .registerOnBackInvokedCallback(
            OnBackInvokedDispatcher.PRIORITY_OVERLAY, (OnBackInvokedCallback) callback);
  }

  public static void unregisterCallback(Object dispatcher, Object callback) {
    ((OnBackInvokedDispatcher) dispatcher)
        .unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
  }
}
