/*
 * Abstract unchecked exception that carries a message and the fragment it concerns, as a public
 * field.
 */
package unnamed;

import androidx.fragment.app.n;

public abstract class FragmentException extends RuntimeException {
    public final n fragment;

    public FragmentException(n fragment, String message) {
        super(message);
        this.fragment = fragment;
    }
}
