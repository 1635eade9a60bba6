/*
 * Queued task that removes a measurement event listener from the service returned by
 * EventSink.getService, after a null check on that service.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzdl;

final class UnregisterListenerTask extends EventSink.GmsEventTask {
    private final EventSink.MeasurementEventListener listener;
    private final EventSink service;

    public UnregisterListenerTask(EventSink service, EventSink.MeasurementEventListener listener) {
        // service.super(true) runs the GmsEventTask constructor with the given EventSink as the
        // enclosing instance.
        service.super(true);
        this.listener = listener;
        this.service = service;
    }

    @Override
    public final void execute() {
        zzdl zzdlVar = EventSink.getService(this.service);
        Preconditions.checkNotNull(zzdlVar);
        zzdlVar.unregisterOnMeasurementEventListener(this.listener);
    }
}
