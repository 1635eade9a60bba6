/*
 * Remote call that sends an API feature request to the module install service. When run with the
 * connected client and a task source, it wraps the stored holder and the task source in a
 * callback. It then passes the callback and the request to the service proxy, so the reply can
 * settle the task.
 */
package unnamed;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

final class FeatureRequestCall implements RemoteCall {
    private final ApiCallbackHolder client;
    private final ApiFeatureRequest request;

    public FeatureRequestCall(ApiCallbackHolder client, ApiFeatureRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public final void accept(Object object, Object resultHolder) {
        ApiCallbackHolder client = this.client;
        com.google.android.gms.tasks.b taskSource = (com.google.android.gms.tasks.b) resultHolder;
        BaseGmsClient gmsClient = (ModuleInstallClientImpl) object;
        FeatureRequestCallback callback = new FeatureRequestCallback(client, taskSource);
        ((ModuleInstallService) gmsClient.p()).requestFeatures(callback, request, null);
    }
}
