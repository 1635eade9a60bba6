/*
 * A Google Play services Api builder that creates the connected client. d casts the opaque options
 * to ApiClientOptions, which throws ClassCastException for any other type. It then passes them,
 * with the looper, client settings and connection callbacks, into a new ApiServiceClient.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

final class ClientBuilder extends Api.a {
    @Override // com.google.android.gms.common.api.Api.a
    public final Api.Client d(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        ApiClientOptions clientOptions = (ApiClientOptions) options;
        return new ApiServiceClient(context, looper, clientOptions, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }

    public ClientBuilder() {
        super(0);
    }
}
