/*
 * A remote call that sends a stored ProxyRequest through a Play services client. accept receives
 * the client and a task source, pairs that task source with the TaskClient in a
 * ProxyResultCallback, and hands both the callback and the request to the client's service
 * interface.
 */
package unnamed;

import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class ProxyRequestCall implements RemoteCall {
    public final TaskClient wrapper;
    public final ProxyRequest request;

    public ProxyRequestCall(TaskClient taskClient, ProxyRequest proxyRequest) {
        this.wrapper = taskClient;
        this.request = proxyRequest;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        TaskClient taskClient = this.wrapper;
        ProxyRequest proxyRequest = this.request;
        // The arguments arrive untyped. Passing anything other than the expected client or task
        // source types throws ClassCastException.
        BaseGmsClient client = (GoogleApiClientWrapper) obj;
        com.google.android.gms.tasks.b taskSource = (com.google.android.gms.tasks.b) obj2;
        ProxyResultCallback callback = new ProxyResultCallback(taskClient, taskSource);
        ((ClientCallbacks) client.p()).sendProxyRequest(callback, proxyRequest);
    }
}
