/*
 * Remote call that, given a connected client and a completion object, sends the stored request
 * through the client's service and then completes with a null result.
 */
package unnamed;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;

final class ClientRemoteCall implements RemoteCall {
    private final com.google.android.gms.common.internal.zab request;

    public ClientRemoteCall(com.google.android.gms.common.internal.zab request) {
        this.request = request;
    }

    @Override
    public final void accept(Object clientArg, Object resultArg) {
        com.google.android.gms.tasks.b completion = (com.google.android.gms.tasks.b) resultArg;
        BaseGmsClient baseGmsClient = (ConnectedClient) clientArg;
        int i = ClientNotificationClient.NONE;
        ((ClientService) baseGmsClient.p()).sendRequest(this.request);
        // Completion is signalled only after sendRequest returns, so if sendRequest throws, c is
        // never called.
        completion.c(null);
    }
}
