/*
 * Decodes incoming binder transactions for the auth callbacks interface and hands each payload to
 * the subclass's zzb or zzc handler. Transaction code 1 carries a ProxyResponse parcelable and
 * code 2 carries a string. Any other code returns false unhandled, and each handled call writes a
 * no-exception reply.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.internal.auth.zzbg;

public abstract class AuthCallbacksStub extends AuthBinderStub implements zzbg {
    public AuthCallbacksStub() {
        super("com.google.android.gms.auth.api.internal.IAuthCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i == 1) {
            ProxyResponse proxyResponse = (ProxyResponse) AuthParcels.createParcelable(parcel, ProxyResponse.CREATOR);
            AuthParcels.enforceNoDataAvail(parcel);
            this.zzb(proxyResponse);
        } else {
            if (i != 2) return false;
            String string = parcel.readString();
            AuthParcels.enforceNoDataAvail(parcel);
            this.zzc(string);
        }
        parcel2.writeNoException();
        return true;
    }
}
