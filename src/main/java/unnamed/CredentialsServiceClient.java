/*
 * A Google Play services client for the credentials service, configured through
 * CredentialsOptions. The constructor builds the options once, c turns the service binder into a
 * callable interface, l hands those options over as a Bundle, and q and r return the interface
 * descriptor and the service start action strings.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

public final class CredentialsServiceClient extends com.google.android.gms.common.internal.c {
    private final CredentialsOptions credentialsClient;

    public CredentialsServiceClient(Context context, Looper looper, ClientSettings clientSettings, CredentialsOptions credentialsOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // The service id 68 and both callbacks go straight to the base constructor, with the
        // callbacks cast to the internal callback interfaces.
        super(context, looper, 68, clientSettings, (ConnectionCallbacks) connectionCallbacks, (OnConnectionFailedListener) onConnectionFailedListener);
        // A null options argument falls back to CredentialsOptions.DEFAULT.
        if (credentialsOptions == null) {
            credentialsOptions = CredentialsOptions.DEFAULT;
        }
        // The options are rebuilt through ConfigBuilder with the name from
        // CredentialsDefaults.getDefault, so the stored options can differ from the ones passed in
        // by that name.
        ConfigBuilder builder = new ConfigBuilder(credentialsOptions);
        builder.setName(CredentialsDefaults.getDefault());
        this.credentialsClient = new CredentialsOptions(builder);
    }

    @Override
    public final IInterface c(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // queryLocalInterface yields an object only when the service lives in the same process.
        // That object is reused if it is already a CredentialsServiceProxy, and any other result
        // wraps the raw binder in a new proxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
        if (queryLocalInterface instanceof CredentialsServiceProxy) {
            return (CredentialsServiceProxy) queryLocalInterface;
        }
        return new CredentialsServiceProxy(iBinder);
    }

    @Override
    public final int getMinApkVersion() {
        return 12800000;
    }

    @Override
    public final Bundle l() {
        // Hands over the options built in the constructor, in Bundle form.
        return this.credentialsClient.toBundle();
    }

    @Override
    public final String q() {
        return "com.google.android.gms.auth.api.credentials.internal.ICredentialsService";
    }

    @Override
    public final String r() {
        return "com.google.android.gms.auth.api.credentials.service.START";
    }
}
