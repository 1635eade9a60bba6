/*
 * Abstract View base exposing a DEFAULT_STATE of zero, assigned in its static initializer.
 */
package unnamed;

import android.view.View;

public abstract class AbstractCustomView extends View implements CustomViewContract {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
        new ExternalStateList(6);
    }
}
