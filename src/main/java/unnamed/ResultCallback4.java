/*
 * Bridges a Play services result callback to a task completion source: each status and result are
 * handed to TaskUtils.complete together with the stored source.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

final class ResultCallback4 extends ResultCallbackBase {
    final com.google.android.gms.tasks.b completionSource;

    public ResultCallback4(ApiClient client, com.google.android.gms.tasks.b completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public final void onResult(Status status, boolean result) {
        TaskUtils.complete(status, result, this.completionSource);
    }
}
