/*
 * A remote call that wraps its stored callback holder and the second argument in a
 * FeatureRequestCallback. It then submits that callback, together with the stored feature request,
 * to the FeatureService taken from the client passed as the first argument.
 */
package unnamed;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

final class FeatureRequestCall2 implements RemoteCall {
    private final ApiCallbackHolder callbackHolder;
    private final ApiFeatureRequest request;

    public FeatureRequestCall2(ApiCallbackHolder apiCallbackHolder, ApiFeatureRequest apiFeatureRequest) {
        this.callbackHolder = apiCallbackHolder;
        this.request = apiFeatureRequest;
    }

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object obj, Object obj2) {
        ApiCallbackHolder apiCallbackHolder = this.callbackHolder;
        // The first argument must be a FeatureGmsClient, otherwise this cast throws
        // ClassCastException.
        BaseGmsClient baseGmsClient = (FeatureGmsClient) obj;
        FeatureRequestCallback callback = new FeatureRequestCallback(apiCallbackHolder, (com.google.android.gms.tasks.b) obj2);
        ApiFeatureRequest apiFeatureRequest = this.request;
        ((FeatureService) baseGmsClient.p()).submit(callback, apiFeatureRequest);
    }
}
