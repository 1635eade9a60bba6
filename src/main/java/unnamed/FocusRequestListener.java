package unnamed;

import android.view.ViewTreeObserver;
import android.widget.EditText;

/**
 * Once the window gains focus, unregisters itself and, if the edit text is focused,
 * posts a follow-up task to it.
 */
public final class FocusRequestListener implements ViewTreeObserver.OnWindowFocusChangeListener {

    public final EditText editText;

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            EditText editText = this.editText;
            ViewTreeObserver observer = editText.getViewTreeObserver();
            // Removed on the first focus gain, so the work runs at most once per registration; a
            // focus loss leaves it registered.
            observer.removeOnWindowFocusChangeListener(this);

            if (editText.isFocused()) {
                // post runs the task later on the UI thread, after this callback returns.
                editText.post(new FocusRunnable(editText, 2));
            }
        }
    }

    public FocusRequestListener(EditText editText) {
        this.editText = editText;
    }
}
