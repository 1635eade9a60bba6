/*
 * A queued task that sets a Bundle as the default event parameters on the service obtained from
 * EventSink. The constructor passes true to the enclosing sink's GmsEventTask. execute passes the
 * service through Checks.checkNotNull before making the call.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdl;

final class SetDefaultEventParamsTask
    extends EventSink.GmsEventTask
{
    private final Bundle parameters;
    private final EventSink owner;

    public SetDefaultEventParamsTask(EventSink sink, Bundle bundle)
    {
        sink.super(true);
        this.parameters = bundle;
        this.owner = sink;
    }

    @Override
    public final void execute()
    {
        zzdl eventParams = EventSink.getService(this.owner);
        Checks.checkNotNull(eventParams);
        eventParams.setDefaultEventParameters(this.parameters);
    }
}
