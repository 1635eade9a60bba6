/*
 * Builds the Api client. Each call creates a ServiceClient from the context, looper and client
 * settings, plus a bundle derived from those settings and the two connection listeners.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

final class ClientBuilder extends Api.a {
    public ClientBuilder() {
        super(0);
    }

    @Override
    public final Api.Client c(Context context, Looper looper, ClientSettings settings, Object options,
            GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        ClientOptions clientOptions = (ClientOptions) options;
        return new ServiceClient(context, looper, true, settings, ServiceClient.createBundle(settings), callbacks, onConnectionFailedListener);
    }

    /**
     * The int argument is ignored; both constructors call super with 0.
     */
    public ClientBuilder(int i) {
        super(0);
    }
}
