/*
 * Task that asks the sink's measurement service to reset analytics data, passing the task's
 * timestamp. checkNotNull throws when the sink has no service.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzdl;

final class ResetAnalyticsTask extends EventSink.GmsEventTask {
    private final EventSink sink;

    public ResetAnalyticsTask(EventSink sink) {
        sink.super(true);
        this.sink = sink;
    }

    @Override
    public final void execute() throws RemoteException {
        zzdl service = EventSink.getService(this.sink);
        Preconditions.checkNotNull(service);
        service.resetAnalyticsData(this.timestamp);
    }
}
