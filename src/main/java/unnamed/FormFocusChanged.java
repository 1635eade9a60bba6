/*
 * A conversation event recording whether a form is focused, compared, hashed and printed by that
 * one flag alone.
 */
package unnamed;

public final class FormFocusChanged extends ConversationEvent {
    public final boolean isFocused;

    public FormFocusChanged(boolean z) {
        this.isFocused = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FormFocusChanged)) {
            return false;
        }
        // The class is final, so only another FormFocusChanged with the same flag is equal.
        return this.isFocused == ((FormFocusChanged) obj).isFocused;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isFocused);
    }

    @Override
    public final String toString() {
        return BuilderAppenderWithSeparator.formatBoolean("FormFocusChanged(isFocused=", ")", this.isFocused);
    }
}
