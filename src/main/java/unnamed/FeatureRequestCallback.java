/*
 * Auth API call that, when executed, sends the stored request through the dispatcher with a
 * callback bound to this call; owner and flags are not kept.
 */
package unnamed;

import com.google.android.gms.internal.auth.zzaq;

final class FeatureRequestCallback extends AuthApiCall {
    final zzaq request;

    public FeatureRequestCallback(AuthClient owner, int flags, zzaq request) {
        super(1608, null);
        this.request = request;
    }

    @Override
    public final void execute(AuthServiceProxy dispatcher) {
        dispatcher.call(new TaskResultCallback(this, this), this.request);
    }
}
