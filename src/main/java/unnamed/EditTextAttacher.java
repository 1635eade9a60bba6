/*
 * Moves an EndIconLayout's text watcher and its current end-icon delegate from the previously
 * bound EditText to the one inside a given TextInputLayout. The old field loses the watcher, and
 * also the delegate's focus listener if it still carries that listener. The new field gains the
 * watcher, then the delegate is attached and reapplied.
 */
package unnamed;

import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public final class EditTextAttacher {
    public final EndIconLayout inputDelegate;

    public EditTextAttacher(EndIconLayout inputDelegate) {
        this.inputDelegate = inputDelegate;
    }

    public final void bindEditText(TextInputLayout textInputLayout) {
        EndIconLayout layout = this.inputDelegate;
        EditTextWatcher watcher = layout.textWatcher;
        // Rebinding the same field returns early, which keeps the watcher from being added twice.
        if (layout.editText == textInputLayout.getEditText()) {
            return;
        }
        TextView textView = layout.editText;
        if (textView != null) {
            textView.removeTextChangedListener(watcher);
            // Clears the focus listener only when it is the delegate's own, so a listener set by
            // other code survives.
            if (layout.editText.getOnFocusChangeListener() == layout.currentDelegate().focusChangeListener()) {
                layout.editText.setOnFocusChangeListener(null);
            }
        }
        EditText editText = textInputLayout.getEditText();
        layout.editText = editText;
        // A TextInputLayout with no EditText leaves the layout with a null field, but the delegate
        // is still attached and reapplied.
        if (editText != null) {
            editText.addTextChangedListener(watcher);
        }
        layout.currentDelegate().attachEditText(layout.editText);
        layout.applyDelegate(layout.currentDelegate());
    }
}
