/*
 * Receives a status result through zzb and passes it, with its Bundle and the task given at
 * construction, to StatusApiClient.completeTask.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;

final class StatusTaskCallback extends StatusCallbackBase {

    final com.google.android.gms.tasks.b task;

    public StatusTaskCallback(StatusApiClient building, com.google.android.gms.tasks.b task) {
        super();
        this.task = task;
    }

    @Override
    public final void zzb(Status status, Bundle bundle) {
        StatusApiClient.completeTask(status, bundle, task);
    }

}
