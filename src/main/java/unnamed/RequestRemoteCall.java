/*
 * Sends a request identified by a string when the framework calls accept. The client is cast to
 * RequestGmsClient, and its p() result is cast to RequestService. sendRequest then receives the
 * request id first and a RequestCallback built from the API and the second argument.
 */
package unnamed;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class RequestRemoteCall implements RemoteCall {
    public final RemoteApi api;
    public final String requestId;

    public RequestRemoteCall(RemoteApi remoteApi, String str) {
        this.api = remoteApi;
        this.requestId = str;
    }

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object obj, Object obj2) {
        BaseGmsClient baseGmsClient = (RequestGmsClient) obj;
        com.google.android.gms.tasks.b taskSource = (com.google.android.gms.tasks.b) obj2;
        RequestCallback callback = new RequestCallback(this.api, taskSource);
        RequestService service = (RequestService) baseGmsClient.p();
        service.sendRequest(this.requestId, callback);
    }
}
