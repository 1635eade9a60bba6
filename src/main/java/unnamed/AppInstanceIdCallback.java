/*
 * Fetches the cached app instance id as a queued task: runTask takes the owner's service, checks
 * it is non-null and asks it for the id through the stored callback, while onFailure reports to
 * that same callback with null.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzdl;

final class AppInstanceIdCallback extends EventSink.GmsEventTask {
    private final EventIdCallback callback;
    private final EventSink owner;

    public AppInstanceIdCallback(EventSink eventSink, EventIdCallback eventIdCallback) {
        eventSink.super(true);
        this.callback = eventIdCallback;
        this.owner = eventSink;
    }

    @Override
    public final void onFailure() {
        this.callback.zza(null);
    }

    @Override
    public final void runTask() {
        zzdl service = EventSink.getAppInstanceIdService(this.owner);
        NullGuard.checkNotNull(service);
        EventIdCallback eventIdCallback = this.callback;
        service.getCachedAppInstanceId(eventIdCallback);
    }
}
