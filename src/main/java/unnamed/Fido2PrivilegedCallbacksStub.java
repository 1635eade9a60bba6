/*
 * A Binder stub for the FIDO2 privileged callbacks interface. Transaction code 1 reads a Status
 * and then a PendingIntent, checks that the parcel holds nothing further, and passes both to zzb.
 * Every other code returns false, reporting the transaction as unhandled.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.zzm;

public abstract class Fido2PrivilegedCallbacksStub extends ParcelStub implements zzm {
    public Fido2PrivilegedCallbacksStub() {
        super("com.google.android.gms.fido.fido2.internal.privileged.IFido2PrivilegedCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        Status status = (Status) ParcelReader.readParcelable(data, Status.CREATOR);
        PendingIntent pendingIntent = (PendingIntent) ParcelReader.readParcelable(data, PendingIntent.CREATOR);
        ParcelReader.ensureFullyRead(data);
        zzb(status, pendingIntent);
        return true;
    }
}
