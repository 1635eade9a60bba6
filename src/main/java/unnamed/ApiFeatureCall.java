/*
 * Bridges a feature request into a remote service call. When run with a connected client and a
 * task source, it pairs the stored callback holder with that source and sends the stored request
 * through the client's service.
 */
package unnamed;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

final class ApiFeatureCall
implements RemoteCall {
    private final ApiCallbackHolder callback;
    private final ApiFeatureRequest request;

    public ApiFeatureCall(ApiCallbackHolder callback, ApiFeatureRequest request) {
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final void accept(Object object, Object object2) {
        ApiCallbackHolder callback = this.callback;
        com.google.android.gms.tasks.b taskSource = (com.google.android.gms.tasks.b)object2;
        // The first argument is cast to FeatureServiceClient, so any other client type throws
        // ClassCastException.
        BaseGmsClient client = (FeatureServiceClient)object;
        TaskCallbackAdapter adapter = new TaskCallbackAdapter(callback, taskSource);
        ((ClientService)client.p()).requestFeature(adapter, this.request, null);
    }
}
