/*
 * A binder proxy for the sign-in button creator interface. Each call starts a parcel with the
 * interface token, writes the arguments and makes a transaction.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.zaac;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class SignInButtonCreatorProxy extends BaseBinderProxy implements IInterface {
    public SignInButtonCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.ISignInButtonCreator");
    }

    /**
     * Writes the wrapper as a strong interface and then the parcelable, sends transaction code 2
     * and reads the reply back as an IObjectWrapper; a RemoteException propagates.
     */
    public final IObjectWrapper createSignInButton(IObjectWrapper iObjectWrapper, zaac zaacVar) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelWriter.writeStrongInterface(parcel, iObjectWrapper);
        ParcelWriter.writeParcelable(parcel, zaacVar);
        return ObjectWrapperReader.readWrapper(transactAndReadException(2, parcel));
    }
}
