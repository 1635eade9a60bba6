/*
 * Remote call that, when run on the connected FIDO client, starts a credential registration with
 * the stored creation options. The outcome goes to a callback built from the stored API client and
 * the task handle passed as the second argument.
 */
package unnamed;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;

public final class CreateCredentialCall implements RemoteCall {
    public final CredentialApiClient onCreateCredentialRequest;
    public final PublicKeyCredentialCreationOptions options;

    public CreateCredentialCall(CredentialApiClient apiClient, PublicKeyCredentialCreationOptions publicKeyCredentialCreationOptions) {
        this.onCreateCredentialRequest = apiClient;
        this.options = publicKeyCredentialCreationOptions;
    }

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object obj, Object obj2) {
        // The first argument is the connected client; its p() result is cast to FidoAppService,
        // and each call of accept builds a new callback.
        BaseGmsClient client = (FidoGmsClient) obj;
        ((FidoAppService) client.p()).register(new CredentialResultCallback(this.onCreateCredentialRequest, (com.google.android.gms.tasks.b) obj2), this.options);
    }
}
