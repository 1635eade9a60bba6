/*
 * Makes Handlers whose messages are asynchronous, so sync barriers on the looper don't hold them
 * back.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class HandlerFactory {
    public static Handler createAsyncHandler(Looper looper) {
        return Handler.createAsync(looper);
    }
}
