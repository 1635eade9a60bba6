/*
 * A Handler whose constructors pass straight to Handler's; the no-argument one binds to the
 * calling thread's Looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class MainHandler
        extends Handler {
    public MainHandler(Looper looper) {
        super(looper);
    }
    private final Looper mainLooper = Looper.getMainLooper();

    public MainHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }

    public MainHandler() {
    }
}
