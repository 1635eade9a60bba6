/*
 * A Handler subclass whose constructors pass the looper and the optional callback straight to
 * Handler; the no-argument one uses Handler's default constructor.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler extends Handler {
    private final Looper mainLooper = Looper.getMainLooper();

    public MainThreadHandler(Looper looper) {
        super(looper);
    }

    public MainThreadHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }

    public MainThreadHandler() {
    }

}
