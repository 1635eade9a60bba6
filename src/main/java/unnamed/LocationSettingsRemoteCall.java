/*
 * Remote call that holds a LocationSettingsRequest and, when accept runs, sends it through the
 * client's zzD with a LocationSettingsCallback built around the task object it received.
 */
package unnamed;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.location.zzv;
import com.google.android.gms.location.LocationSettingsRequest;

final class LocationSettingsRemoteCall
        implements RemoteCall {
    private final LocationSettingsRequest settingsRequest;

    public LocationSettingsRemoteCall(LocationSettingsRequest settingsRequest) {
        this.settingsRequest = settingsRequest;
    }

    @Override
    public final void accept(Object client, Object taskSource) {
        com.google.android.gms.tasks.b taskCompletionSource =
                (com.google.android.gms.tasks.b) taskSource;

        BaseGmsClient locationClient = (com.google.android.gms.internal.location.j1) client;

        LocationSettingsRequest req = this.settingsRequest;

        // The null check runs in accept, not in the constructor, so a null request is accepted at
        // construction and rejected only when the call runs. A failed check stops the call before
        // anything is sent.
        Checks.checkArgument(
                req != null,
                "locationSettingsRequest can't be null"
        );

        ((zzv) locationClient.p()).zzD(req, new LocationSettingsCallback(taskCompletionSource), null);
    }
}
