/*
 * Sends a U2F register request when the framework calls accept with a client and a second object.
 * The client is cast to U2fGmsClient, and the object returned by its p() is cast to
 * U2fAppServiceProxy. The stored params are then passed to register together with a
 * RegisterCallback built from the API and the second argument.
 */
package unnamed;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;

public final class RegisterRemoteCall implements RemoteCall {
    public final U2fApiClient api;
    public final RegisterRequestParams params;

    public RegisterRemoteCall(U2fApiClient u2fApiClient, RegisterRequestParams registerRequestParams) {
        this.api = u2fApiClient;
        this.params = registerRequestParams;
    }

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object obj, Object obj2) {
        // Both arguments must be of these exact types; otherwise the casts throw
        // ClassCastException before any call is made.
        BaseGmsClient baseGmsClient = (U2fGmsClient) obj;
        com.google.android.gms.tasks.b taskSource = (com.google.android.gms.tasks.b) obj2;
        RegisterCallback callback = new RegisterCallback(this.api, taskSource);
        U2fAppServiceProxy service = (U2fAppServiceProxy) baseGmsClient.p();
        service.register(callback, this.params);
    }
}
