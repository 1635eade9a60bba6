/*
 * Receives binder transactions for the interface descriptor given to the base class and routes
 * them to the abstract zzb and zzc callbacks. Code 1 reads a list and code 2 reads a Status. In
 * both cases the parcel is checked for leftover data, the callback runs, and a no-exception reply
 * is written.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.zzg;

import java.util.ArrayList;

public abstract class CredentialListCallbackStub
    extends ParcelStub
    implements zzg
{
    public CredentialListCallbackStub()
    {
        super("com.google.android.gms.fido.fido2.api.ICredentialListCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel parcel2, int flags)
    {
        if (code != 1) {
            if (code == 2) {
                Status status = (Status) ParcelUtils.createParcelable(parcel, Status.CREATOR);
                ParcelUtils.enforceNoDataAvail(parcel);
                zzc(status);
                parcel2.writeNoException();
                return true;
            }
        }
        else {
            ArrayList arrayList =
                ParcelUtils.createArrayList(parcel);
            ParcelUtils.enforceNoDataAvail(parcel);
            zzb(arrayList);
            parcel2.writeNoException();
            return true;
        }
        // Any code other than 1 or 2 returns false, which reports the transaction as not handled
        // here.
        return false;
    }
}
