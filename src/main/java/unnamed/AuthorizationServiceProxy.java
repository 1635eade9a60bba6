/*
 * Sends identity authorization calls over a Binder to the named remote interface. Each method
 * takes a parcel from the base class, writes a callback binder and then the request and the API
 * metadata as typed objects, and sends it under a fixed transaction code. The methods return
 * nothing themselves, so the passed callback is the only channel the remote side is handed for
 * answering.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.ClearTokenRequest;
import com.google.android.gms.auth.api.identity.RevokeAccessRequest;
import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.internal.auth_api.zbi;

public final class AuthorizationServiceProxy extends BaseInterfaceProxy implements IInterface {

    public AuthorizationServiceProxy(IBinder iBinder) {
        // The descriptor names the remote interface that these transaction codes belong to.
        super(iBinder, "com.google.android.gms.auth.api.identity.internal.IAuthorizationService");
    }

    public final void requestAuthorization(zbi authorizationCallback, AuthorizationRequest authorizationRequest, ApiMetadata apiMetadata) {
        Parcel parcel = obtainParcel();
        // The order callback, request, metadata must match what the service reads for this code;
        // reordering the writes breaks unmarshalling on the other side.
        ParcelWriter.writeStrongInterface(parcel, authorizationCallback);
        ParcelWriter.writeTypedObject(parcel, authorizationRequest);
        ParcelWriter.writeTypedObject(parcel, apiMetadata);
        // Authorization is code 1, revoke uses 3 and clear-token uses 4, so code 2 is never sent
        // from this class.
        sendTransaction(1, parcel);
    }

    public final void revokeAccess(IStatusCallback statusCallback, RevokeAccessRequest revokeAccessRequest, ApiMetadata apiMetadata) {
        Parcel parcel = obtainParcel();
        ParcelWriter.writeStrongInterface(parcel, statusCallback);
        ParcelWriter.writeTypedObject(parcel, revokeAccessRequest);
        ParcelWriter.writeTypedObject(parcel, apiMetadata);
        sendTransaction(3, parcel);
    }

    public final void clearToken(IStatusCallback statusCallback, ClearTokenRequest clearTokenRequest, ApiMetadata apiMetadata) {
        Parcel parcel = obtainParcel();
        ParcelWriter.writeStrongInterface(parcel, statusCallback);
        ParcelWriter.writeTypedObject(parcel, clearTokenRequest);
        ParcelWriter.writeTypedObject(parcel, apiMetadata);
        sendTransaction(4, parcel);
    }
}
