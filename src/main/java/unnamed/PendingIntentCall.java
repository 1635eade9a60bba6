/*
 * Remote call run against a connected location client. It casts the service to LocationClient and
 * wraps the completion object in a TaskResultCallback, then wraps that in an f instance. It passes
 * the stored PendingIntent together with that wrapper to the zzk method of the client's service
 * interface, obtained through p().
 */
package unnamed;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.location.zzv;

final class PendingIntentCall implements RemoteCall {

    private final PendingIntent pendingIntent;

    public PendingIntentCall(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void accept(Object service, Object completion) throws RemoteException {
        com.google.android.gms.tasks.b source = (com.google.android.gms.tasks.b) completion;
        // Throws ClassCastException if the service is not a LocationClient.
        BaseGmsClient client = (LocationClient) service;
        Api api = LocationApiHolder.API;
        TaskResultCallback callback = new TaskResultCallback(source);
        com.google.android.gms.common.api.internal.f statusCallback = new com.google.android.gms.common.api.internal.f(callback);

        // Call the service's API method with the listener
        ((zzv) client.p()).zzk(this.pendingIntent, statusCallback);
    }
}
