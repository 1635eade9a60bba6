/*
 * Collects one connection result per API key and settles a single task once every key has
 * reported. The constructor seeds each key with a null result and sets the countdown. Each
 * onResult call stores the result and message and counts down. At zero, the task fails with an
 * exception wrapping all results if any result was unsuccessful; otherwise it succeeds with the
 * message map.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.HasApiKey;

import java.util.Set;

public final class ApiAvailabilityAggregator {
    private final IndexedArrayMap results;
    private final IndexedArrayMap messages;
    private final com.google.android.gms.tasks.b taskSource;
    private int pending;
    private boolean hasError;

    public ApiAvailabilityAggregator(Iterable apis) {
        messages = new IndexedArrayMap(0);
        taskSource = new com.google.android.gms.tasks.b<>();
        hasError = false;
        results = new IndexedArrayMap(0);
        for (HasApiKey hasApiKey : (Iterable<HasApiKey>) apis) {
            results.put(hasApiKey.getApiKey(), null);
        }
        // The countdown counts distinct keys, because put replaces an earlier entry for the same
        // key.
        pending = results.size;
    }

    public final Set getApiKeys() {
        return results.keySet();
    }

    public final PendingTask getTask() {
        return taskSource.a();
    }

    public final void onResult(ApiKeyId apiKey, ConnectionResult connectionResult, String message) {
        results.put(apiKey, connectionResult);
        messages.put(apiKey, message);
        pending--;
        if (!connectionResult.isSuccess()) {
            hasError = true;
        }
        if (pending == 0) {
            if (hasError) {
                taskSource.b(new com.google.android.gms.common.api.a(results));
            } else {
                taskSource.c(messages);
            }
        }
    }
}
