/*
 * Play services Api builder whose client factory casts the options object and builds a
 * ServiceClient from the context, looper, client settings and both connection listeners.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

final class ClientBuilder extends Api.a
{
    public ClientBuilder()
    {
        super(0);
    }

    @Override
    public final Api.Client d(Context context, Looper looper, ClientSettings clientSettings, Object o, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener)
    {
        Api.ApiOptions.a options = (Api.ApiOptions.a) o;
        return new ServiceClient(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }

    /**
     * Passes 0 to the superclass just like the no-argument constructor; the argument is ignored.
     */
    public ClientBuilder(int unused)
    {
        super(0);
    }
}
