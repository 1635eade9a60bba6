/*
 * Receives the phone-number-hint result over Binder. Transaction code 1 carries a Status followed
 * by a PendingIntent, which are unpacked and passed to zbb.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api.zbo;

public abstract class GetPhoneNumberHintCallbackStub extends BinderStub implements zbo {
    public GetPhoneNumberHintCallbackStub() {
        super("com.google.android.gms.auth.api.identity.internal.IGetPhoneNumberHintIntentCallback");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Other transaction codes return false and are not handled here.
        if (i != 1) {
            return false;
        }
        // Status must be read before PendingIntent because parcel reads follow the write order.
        Status status = (Status) ParcelHelper.createParcelable(parcel, Status.CREATOR);
        PendingIntent pendingIntent = (PendingIntent) ParcelHelper.createParcelable(parcel, PendingIntent.CREATOR);
        ParcelHelper.enforceNoDataAvail(parcel);
        zbb(status, pendingIntent);
        return true;
    }
}
