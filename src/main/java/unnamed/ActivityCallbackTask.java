/*
 * Forwards an activity's save-instance-state event to the measurement service. It is queued as an
 * EventSink task. When it runs, it wraps the activity through zzeb.zza and passes it with the
 * callback and the task's timestamp.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.internal.measurement.zzdl;
import com.google.android.gms.internal.measurement.zzeb;

final class ActivityCallbackTask extends EventSink.GmsEventTask {
    private final Activity activity;
    private final EventIdCallback callback;
    private final EventSink.LifecycleCallbacks owner;

    public ActivityCallbackTask(EventSink.LifecycleCallbacks owner, Activity activity, EventIdCallback callback) {
        // The super call is qualified with the owner's outer EventSink, so the task is created as
        // an inner task of that sink.
        owner.outer.super(true);
        this.owner = owner;
        this.activity=activity;
        this.callback =callback;
    }

    @Override
    public final void execute() {
        zzdl service = EventSink.getService(this.owner.outer);
        // The service is checked to be non-null before the call, so execute cannot go on without a
        // service.
        NullChecks.checkNotNull(service);
        service.onActivitySaveInstanceStateByScionActivityInfo(zzeb.zza(this.activity), this.callback, timestamp);
    }
}
