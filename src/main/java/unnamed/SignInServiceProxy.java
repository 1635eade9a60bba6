/*
 * Client proxy for the identity sign-in Binder service named in the constructor. Each method gets
 * a parcel from b, writes the callback with vyb.c, then writes its request, strings and
 * ApiMetadata, and sends the parcel through c with its own code from 1 to 4. Codes and write order
 * must match what the service reads.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.internal.auth_api.zbl;
import com.google.android.gms.internal.auth_api.zbo;
import com.google.android.gms.internal.auth_api.zbq;

public final class SignInServiceProxy extends BaseProxy implements IInterface {
    public SignInServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.auth.api.identity.internal.ISignInService");
    }

    /**
     * Code 1: callback, then request, then metadata.
     */
    public final void beginSignIn(zbl callback, BeginSignInRequest beginSignInRequest, ApiMetadata apiMetadata) {
        Parcel parcel = b();
        vyb.c(parcel, callback);
        vyb.b(parcel, beginSignInRequest);
        vyb.b(parcel, apiMetadata);
        c(1, parcel);
    }

    /**
     * Code 2 puts a plain string where the other calls put a request.
     */
    public final void signOut(IStatusCallback iStatusCallback, String str, ApiMetadata apiMetadata) {
        Parcel parcel = b();
        vyb.c(parcel, iStatusCallback);
        parcel.writeString(str);
        vyb.b(parcel, apiMetadata);
        c(2, parcel);
    }

    public final void getSignInIntent(zbq callback, GetSignInIntentRequest getSignInIntentRequest, ApiMetadata apiMetadata) {
        Parcel parcel = b();
        vyb.c(parcel, callback);
        vyb.b(parcel, getSignInIntentRequest);
        vyb.b(parcel, apiMetadata);
        c(3, parcel);
    }

    /**
     * Code 4 is the only call with four fields: the string goes after the request and before the
     * metadata.
     */
    public final void getPhoneNumberHint(zbo callback, GetPhoneNumberHintIntentRequest getPhoneNumberHintIntentRequest, String str, ApiMetadata apiMetadata) {
        Parcel parcel = b();
        vyb.c(parcel, callback);
        vyb.b(parcel, getPhoneNumberHintIntentRequest);
        parcel.writeString(str);
        vyb.b(parcel, apiMetadata);
        c(4, parcel);
    }
}
