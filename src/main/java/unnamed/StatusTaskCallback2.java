/*
 * Completes a task source from a string result: a non-null string counts as success, while null is
 * reported with a new Status carrying code 3006, and the string is passed along in both cases.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

final class StatusTaskCallback2 extends TaskApiCallback {
    final com.google.android.gms.tasks.b taskSource;
    public StatusTaskCallback2(TaskClient taskClient, com.google.android.gms.tasks.b source) {
        super(0);
        taskSource = source;
    }

    @Override
    public final void zzc(String status) {
        Status status2;
        if (status != null) {
            status2 = Status.RESULT_SUCCESS;
        } else {
            status2 = new Status(3006);
        }
        TaskUtils.complete(status2, status, this.taskSource);
    }
}
