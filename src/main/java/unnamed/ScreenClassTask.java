/*
 * Task that asks the host sink's measurement service for the current screen class and hands the
 * answer to the callback. If the task fails, the callback is given null instead.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzdl;

final class ScreenClassTask extends EventSink.GmsEventTask {
    private final EventIdCallback callback;
    private final EventSink host;

    public ScreenClassTask(EventSink host, EventIdCallback callback) {
        // The qualified super call ties this inner task to the host sink. The true flag is passed
        // to the base task.
        host.super(true);
        this.callback = callback;
        this.host = host;
    }

    @Override
    public final void run() {
        zzdl service = EventSink.serviceOf(this.host);
        Preconditions.checkNotNull(service);
        ((zzdl) service).getCurrentScreenClass(this.callback);
    }

    @Override
    public final void onFailure() {
        // The callback is always answered, here with null, so its caller is not left waiting after
        // a failure.
        this.callback.zza(null);
    }
}
