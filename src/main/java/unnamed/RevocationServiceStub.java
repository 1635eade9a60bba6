/*
 * Binder-side stub for the revocation service interface. dispatchTransaction maps transaction code
 * 1 to zbb and code 2 to zbc, returning true for both and false for any other code, and neither
 * call reads the incoming parcel or writes a reply.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.internal.zbp;

public abstract class RevocationServiceStub extends BinderStub implements zbp {
    public RevocationServiceStub() {
        super("com.google.android.gms.auth.api.signin.internal.IRevocationService");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i == 1) {
            zbb();
            return true;
        } else if (i != 2) {
            return false;
        } else {
            zbc();
            return true;
        }
    }
}
