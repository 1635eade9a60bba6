/*
 * Gives the Google API client framework a factory whose c method builds a GmsServiceClient from
 * the context, looper, client settings and both connection callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class ApiClientFactory extends Api.a {
    public ApiClientFactory() {
        super(0);
    }

    @Override
    public final Api.Client c(Context context,
                              Looper looper, ClientSettings settings, Object options,
                              GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                              GoogleApiClient.OnConnectionFailedListener client) {
        // Options of any other type raise ClassCastException here, while null passes the cast.
        Api.ApiOptions.a signIn = (Api.ApiOptions.a) options;
        return new GmsServiceClient(context, looper, settings, connectionCallbacks, client);
    }

    /**
     * The int argument is not used, so this behaves like the no-argument constructor.
     */
    public ApiClientFactory(int i) {
        super(0);
    }
}
