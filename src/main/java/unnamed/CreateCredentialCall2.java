/*
 * Carries a FIDO2 browser credential-creation request to the Play services client. When the remote
 * call runs, it registers the credential with the stored options and routes the outcome through a
 * FidoResultCallback built from the stored client and the second object given to accept.
 */
package unnamed;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialCreationOptions;

public final class CreateCredentialCall2 implements RemoteCall {
    public final ApiClient client;
    public final BrowserPublicKeyCredentialCreationOptions options;

    public CreateCredentialCall2(ApiClient apiClient, BrowserPublicKeyCredentialCreationOptions browserPublicKeyCredentialCreationOptions) {
        this.client = apiClient;
        this.options = browserPublicKeyCredentialCreationOptions;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        ((FidoServiceProxy) ((FidoGmsClient) obj).p()).registerCredential(new FidoResultCallback(this.client, (com.google.android.gms.tasks.b) obj2), this.options);
    }
}
