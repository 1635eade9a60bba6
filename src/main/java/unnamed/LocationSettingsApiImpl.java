/*
 * SettingsApi that wraps each settings check in a SettingsCheckCall, passes it to the client's i
 * method and returns the PendingResult it gives back. Neither constructor keeps any state, and the
 * int argument is ignored.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.SettingsApi;

public final class LocationSettingsApiImpl
        implements SettingsApi {

    public LocationSettingsApiImpl() {
    }

    @Override
    public final PendingResult<LocationSettingsResult> checkLocationSettings(
            GoogleApiClient client,
            LocationSettingsRequest request) {

        return client.i(new SettingsCheckCall(this, client, request, null));
    }

    public LocationSettingsApiImpl(int i) {
    }
}
