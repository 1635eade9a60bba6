/*
 * Runnable that passes a stored CompletionCallback and boolean to one of three static methods on
 * LocalDataProviderImpl, chosen by kind. The call happens wherever and whenever the Runnable is
 * executed.
 */
package unnamed;

import com.mapbox.search.common.CompletionCallback;
import com.mapbox.search.record.LocalDataProviderImpl;

public final class CallbackRunner implements Runnable {
    public final int kind;
    public final CompletionCallback callback;
    public final boolean flag;

    /**
     * The arguments are callback, flag, then kind, while kind is the first field.
     */
    public CallbackRunner(CompletionCallback completionCallback, boolean flag, int i) {
        this.kind = i;
        this.callback = completionCallback;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LocalDataProviderImpl.c(this.callback, this.flag);
                return;
            case 1:
                LocalDataProviderImpl.p(this.callback, this.flag);
                return;
            // Any kind other than 0 or 1 goes to s.
            default:
                LocalDataProviderImpl.s(this.callback, this.flag);
                return;
        }
    }
}
