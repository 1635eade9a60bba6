/*
 * Gives the Google API client framework a factory whose d method casts the options to
 * ClientOptions and passes them into a new GoogleApiClientWrapper, together with the context,
 * looper, settings and callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

final class AuthClientFactory extends Api.a {
    public AuthClientFactory() {
        super(0);
    }

    @Override
    public final Api.Client d(Context context, Looper looper, ClientSettings settings, Object options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener client) {
        // Options of another type raise ClassCastException here, before any client is built.
        ClientOptions clientOptions = (ClientOptions) options;
        return new GoogleApiClientWrapper(context, looper, settings, clientOptions, connectionCallbacks, client);
    }

    public AuthClientFactory(int i) {
        super(0);
    }
}
