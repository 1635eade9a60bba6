/*
 * A single-method contract for passing a key event on to a superclass dispatch, with a boolean
 * result.
 */
package unnamed;

import android.view.KeyEvent;

public interface KeyEventSuperDispatcher {
    boolean superDispatchKeyEvent(KeyEvent keyEvent);
}
