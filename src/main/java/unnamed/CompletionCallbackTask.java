/*
 * Runnable that hands one stored CompletionCallback to a static method picked by the kind code:
 * kinds 0 and 1 go to IndexableDataProvidersRegistryImpl, 2 and 3 to LocalDataProviderImpl, and
 * any other value to LocalDataProviderImpl.h.
 */
package unnamed;

import com.mapbox.search.IndexableDataProvidersRegistryImpl;
import com.mapbox.search.common.CompletionCallback;
import com.mapbox.search.record.LocalDataProviderImpl;

public final class CompletionCallbackTask implements Runnable {
    public final int kind;
    public final CompletionCallback txId;

    public CompletionCallbackTask(CompletionCallback completionCallback, int i) {
        this.kind = i;
        this.txId = completionCallback;
    }

    @Override
    public final void run() {
        // Nothing is cleared after the call, so running the same task twice repeats the call with
        // the same callback.
        switch (this.kind) {
            case 0:
                IndexableDataProvidersRegistryImpl.d(this.txId);
                return;
            case 1:
                IndexableDataProvidersRegistryImpl.c(this.txId);
                return;
            case 2:
                LocalDataProviderImpl.e(this.txId);
                return;
            case 3:
                LocalDataProviderImpl.E(this.txId);
                return;
            default:
                LocalDataProviderImpl.h(this.txId);
                return;
        }
    }
}
