/*
 * Decodes incoming binder transactions by code and calls the matching zb callback. It reads the
 * parcelables the code requires and then writes an empty reply. Unknown codes are left to the
 * caller by returning false.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.zbr;
import com.google.android.gms.common.api.Status;

/**
 * Binder stub that dispatches incoming sign-in callback transactions.
 */
public abstract class SignInCallbacksStub extends BinderStub implements zbr {
	public SignInCallbacksStub() {
		super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
	}

	@Override
	public final boolean dispatchTransaction(int n, Parcel parcel, Parcel parcel2, int n2) {
		// 101 reads an account then a status, in that order. 102 and 103 read only a status and go
		// to zbc and zbd. Any other code returns false with nothing written to the reply.
		switch (n) {
			case 101: {
				Object o = ParcelHelper.readParcelable(parcel, GoogleSignInAccount.CREATOR);
				Object o2 = ParcelHelper.readParcelable(parcel, Status.CREATOR);
				// Reading is finished before the callback runs, so the callback sees fully decoded
				// values.
				ParcelHelper.finishReading(parcel);
				this.zbb((GoogleSignInAccount)o, (Status)o2);
				break;
			}
			case 103: {
				Object o3 = ParcelHelper.readParcelable(parcel, Status.CREATOR);
				ParcelHelper.finishReading(parcel);
				this.zbd((Status)o3);
				break;
			}
			case 102: {
				Object o4 = ParcelHelper.readParcelable(parcel, Status.CREATOR);
				ParcelHelper.finishReading(parcel);
				this.zbc((Status)o4);
				break;
			}
			default: {
				return false;
			}
		}
		// Only handled codes reach this point, so the no-exception header is written only for
		// them.
		parcel2.writeNoException();
		return true;
	}


}
