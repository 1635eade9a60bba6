/*
 * Carries a listener and a feature id into a remote call. accept casts the client to reach its
 * service proxy and sends a request with the feature id. The request's callback joins the listener
 * to the task object passed as the second argument.
 */
package unnamed;

import com.google.android.gms.common.api.internal.RemoteCall;

public final class RemoteDispatchCall implements RemoteCall {
    public final RequestListener delegate;
    public final String featureId;

    public RemoteDispatchCall(RequestListener requestListener, String str) {
        this.delegate = requestListener;
        this.featureId = str;
    }

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object obj, Object obj2) {
        ((ServiceProxy) ((ServiceClient) obj).p()).request(new TaskCallback(this.delegate, (com.google.android.gms.tasks.b) obj2), this.featureId);
    }
}
