/*
 * Passes status callbacks on to a task source. A boolean result is boxed and given to its c, and a
 * Status is wrapped in ResultException and given to d.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

final class StatusCallback extends StatusResultStub {
	final com.google.android.gms.tasks.b taskSource;

	public StatusCallback(ApiClient apiClient, com.google.android.gms.tasks.b source) {
		this.taskSource = source;
	}

	@Override // unnamed.StatusResultStub
	public final void zzb(boolean result) {
		this.taskSource.c(Boolean.valueOf(result));
	}

	@Override // unnamed.StatusResultStub
	public final void zzc(Status status) {
		this.taskSource.d(new ResultException(status));
	}
}
