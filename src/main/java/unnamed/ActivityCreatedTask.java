/*
 * Forwards an activity-created event to the measurement service as a queued task, and passes along
 * only the screen-service entry from the activity's saved state. The constructor stores the owner,
 * the saved state and the activity. Later, run looks up the service through the owner's outer
 * object and reports the event with the task's inherited timestamp.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdl;
import com.google.android.gms.internal.measurement.zzeb;

final class ActivityCreatedTask extends EventSink.GmsEventTask {
    private final Activity activity;
    private final Bundle savedState;
    private final EventSink.Owner owner;

    public ActivityCreatedTask(EventSink.Owner owner, Bundle bundle, Activity activity) {
        // The qualified super call is needed because the base task is an inner class of the outer
        // object that the owner holds.
        owner.outer.super(true);
        this.savedState = bundle;
        this.activity = activity;
        this.owner = owner;
    }

    @Override
    public final void run() {
        Bundle bundle;
        // A null saved state is passed on as null. Otherwise a fresh Bundle is built that holds at
        // most the screen-service entry, and only when that entry is itself a Bundle.
        if (this.savedState != null) {
            bundle = new Bundle();
            if (this.savedState.containsKey("com.google.app_measurement.screen_service")) {
                Object obj = this.savedState.get("com.google.app_measurement.screen_service");
                if (obj instanceof Bundle) {
                    bundle.putBundle("com.google.app_measurement.screen_service", (Bundle) obj);
                }
            }
        } else {
            bundle = null;
        }
        zzdl service = EventSink.getService(this.owner.outer);
        // The service must be non-null here, and this check guards the report call below.
        Preconditions.checkNotNull(service);
        service.onActivityCreatedByScionActivityInfo(zzeb.zza(this.activity), bundle, timestamp);
    }
}
