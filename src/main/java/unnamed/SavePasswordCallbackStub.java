/*
 * Binder callback stub registered under the ISavePasswordCallback descriptor that unpacks a
 * save-password reply and passes it to zbb.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api.zbu;

public abstract class SavePasswordCallbackStub extends AuthBinderStub implements zbu {
    public SavePasswordCallbackStub() {
        super("com.google.android.gms.auth.api.identity.internal.ISavePasswordCallback");
    }

    @Override
    public final boolean handleTransaction(int code, Parcel parcel, Parcel parcel2, int flags) {
        // Only transaction code 1 is handled; any other code returns false without reading the
        // parcel.
        if (code != 1) {
            return false;
        }
        // Status is read before SavePasswordResult, in the parcel's order, and checkFullyRead runs
        // after both and before zbb.
        Status status = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
        SavePasswordResult result = (SavePasswordResult) ParcelUtils.readParcelable(parcel, SavePasswordResult.CREATOR);
        ParcelUtils.checkFullyRead(parcel);
        zbb(status, result);
        return true;
    }
}
