/*
 * Remote call that wraps the stored PendingIntent with zzem.zzb. It passes that and the completion
 * source to the client's g0 method, casting both arguments to the types that method expects.
 */
package unnamed;

import android.app.PendingIntent;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzem;

final class PendingIntentCall2 implements RemoteCall {
    private final PendingIntent pendingIntent;

    public PendingIntentCall2(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void accept(Object client, Object completionSource) {
        ((com.google.android.gms.internal.location.j1) client).g0(zzem.zzb(pendingIntent), (com.google.android.gms.tasks.b) completionSource);
    }
}
