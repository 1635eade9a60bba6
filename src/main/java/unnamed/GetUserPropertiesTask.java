/*
 * Queued task that asks the measurement service for user properties matching an origin and a
 * property name, passing the callback along; on failure it gives the callback null instead.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzdl;

final class GetUserPropertiesTask extends EventSink.GmsEventTask {
    private final EventIdCallback callback;
    private final String origin;
    private final String propertyName;
    private final EventSink service;
    private final boolean includeInternal;

    public GetUserPropertiesTask(EventSink service, String str, String str2, boolean z, EventIdCallback callback) {
        service.super(true);
        this.origin = str;
        this.propertyName = str2;
        this.includeInternal = z;
        this.callback = callback;
        this.service = service;
    }

    @Override
    public final void execute() {
        zzdl zzdlVar = EventSink.getService(this.service);
        Preconditions.checkNotNull(zzdlVar);
        zzdlVar.getUserProperties(this.origin, this.propertyName, this.includeInternal, this.callback);
    }

    @Override
    public final void onFailure() {
        // The callback is answered on the failure path too, so it receives a result either way.
        this.callback.zza(null);
    }
}
