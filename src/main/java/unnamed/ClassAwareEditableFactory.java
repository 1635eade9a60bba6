/*
 * Editable factory that wraps text in a SpannableBuilder of editableClass when that static field
 * is set, and otherwise falls back to the platform default.
 */
package unnamed;

import android.text.Editable;

public final class ClassAwareEditableFactory extends Editable.Factory {
    public static final Object LOCK = new Object();
    public static volatile ClassAwareEditableFactory instance;
    public static Class editableClass;

    @Override
    public final Editable newEditable(CharSequence charSequence) {
        Class<?> cls = editableClass;
        return cls != null ? new SpannableBuilder(cls, charSequence) : super.newEditable(charSequence);
    }
}
