/*
 * Binder proxy bound to the IU2fAppService interface descriptor. register and sign each take a
 * Parcel from obtainData, write the callback binder and then the request parameters, and transact
 * with code 1 for register and code 2 for sign. Both calls keep that order, callback first and
 * parameters second.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;
import com.google.android.gms.fido.u2f.api.common.SignRequestParams;
import com.google.android.gms.internal.fido.zzv;

public final class U2fAppServiceProxy extends BinderProxyBase implements IInterface
{
    public U2fAppServiceProxy(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.fido.u2f.internal.regular.IU2fAppService");
    }

    public final void register(zzv callback, RegisterRequestParams registerRequestParams)
    {
        Parcel output = obtainData();
        int flags = ParcelHelper.FLAG;
        // The callback is cast to IBinder, so an object that does not implement IBinder throws
        // ClassCastException here.
        output.writeStrongBinder((IBinder) callback);
        ParcelHelper.writeParcelable(output, registerRequestParams);
        transact(1, output);
    }

    public final void sign(zzv callback, SignRequestParams signRequestParams)
    {
        Parcel output = obtainData();
        int flags = ParcelHelper.FLAG;
        output.writeStrongBinder((IBinder) callback);
        ParcelHelper.writeParcelable(output, signRequestParams);
        transact(2, output);
    }
}
