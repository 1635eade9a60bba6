/*
 * Bridges a stored RequestParams into a remote call by wrapping it, with the completion object, in
 * a TaskCallback.
 */
package unnamed;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class CallbackRemoteCall implements RemoteCall {
    public final RequestParams request;

    public CallbackRemoteCall(RequestParams request) {
        this.request = request;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Both casts fix the argument types: a client that is not a GmsClientImpl fails with
        // ClassCastException.
        BaseGmsClient client = (GmsClientImpl) obj;
        com.google.android.gms.tasks.b completion = (com.google.android.gms.tasks.b) obj2;
        ((RemoteService) client.p()).call(new TaskCallback(this.request, completion));
    }
}
