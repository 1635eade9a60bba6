/*
 * Client builder for the FIDO API that creates FidoGmsClient instances; both constructors pass 0
 * to the superclass.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

final class FidoClientApi extends Api.a {
    public FidoClientApi() {
        super(0);
    }

    @Override
    public final Api.Client d(Context context, Looper looper, ClientSetup clientSetup, Object object, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        Api.ApiOptions.a options = (Api.ApiOptions.a) object;
        return new FidoGmsClient(context, looper, clientSetup, connectionCallbacks, onConnectionFailedListener);
    }

    public FidoClientApi(int unused) {
        super(0);
    }
}
