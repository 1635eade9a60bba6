/*
 * Binder stub for the block-store IRetrieveBytesCallback interface named in the constructor. It
 * decodes incoming transactions and passes the decoded values to zza or zzb. Codes it does not
 * know are left unhandled.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.auth.blockstore.RetrieveBytesResponse;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_blockstore.zzm;

public abstract class RetrieveBytesCallbackStub extends BinderStub implements zzm {
    public RetrieveBytesCallbackStub() {
        super("com.google.android.gms.auth.blockstore.internal.IRetrieveBytesCallback");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Code 1 carries a Status and a byte array for zza. Code 2 carries a Status and a
        // RetrieveBytesResponse for zzb. Any other code returns false.
        if (i == 1) {
            Status status = (Status) ParcelWriter2.readParcelable(parcel, Status.CREATOR);
            byte[] createByteArray = parcel.createByteArray();
            // The parcel is finished before the callback runs, so the callback receives only fully
            // read values.
            finishParcel(parcel);
            zza(status, createByteArray);
        } else if (i != 2) {
            return false;
        } else {
            Status status2 = (Status) ParcelWriter2.readParcelable(parcel, Status.CREATOR);
            RetrieveBytesResponse retrieveBytesResponse = (RetrieveBytesResponse) ParcelWriter2.readParcelable(parcel, RetrieveBytesResponse.CREATOR);
            finishParcel(parcel);
            zzb(status2, retrieveBytesResponse);
        }
        return true;
    }
}
