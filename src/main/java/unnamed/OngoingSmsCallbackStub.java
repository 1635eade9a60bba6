/*
 * Binder stub for the ongoing SMS request callback interface named in the constructor. Transaction
 * code 1 reads a Status and an int flag, checks that the parcel was read to its end and passes
 * both to zzb; every other code returns false.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api_phone.zzg;

public abstract class OngoingSmsCallbackStub extends BinderStub implements zzg {
    public OngoingSmsCallbackStub() {
        super("com.google.android.gms.auth.api.phone.internal.IOngoingSmsRequestCallback");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        boolean flag;
        if (i != 1) {
            return false;
        }
        Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
        // Any non-zero int reads as true.
        flag = parcel.readInt() != 0;
        ParcelHelper.checkFullyRead(parcel);
        zzb(status, flag);
        return true;
    }
}
