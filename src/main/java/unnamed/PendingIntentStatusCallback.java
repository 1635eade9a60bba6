/*
 * Completes a task from a status callback by wrapping each pending intent in a result and passing
 * it, together with the status and the stored task source, to TaskUtils.completeTask.
 */
package unnamed;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;

final class PendingIntentStatusCallback extends StatusCallbackStub {
    final com.google.android.gms.tasks.b taskSource;

    @Override
    public final void onResult(Status status, PendingIntent pendingIntent) {

        TaskUtils.completeTask(status, new PendingIntentResult(pendingIntent), this.taskSource);

    }

    /**
     * The client argument is not kept; only the task source is stored.
     */
    public PendingIntentStatusCallback(U2fApiClient u2fApiClient, com.google.android.gms.tasks.b taskCompletionSource) {

        super();
        this.taskSource = taskCompletionSource;

    }
}
