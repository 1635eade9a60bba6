/*
 * Base for Google API calls: u casts the connected client, then hands its j() context and p()
 * service to the subclass's A method. Failures produce a kec wrapping the Status.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.BaseGmsClient;

abstract class scc extends BaseImplementation.a {
    public scc(GoogleApiClient client) {
        super(za0.a, client);
    }

    public abstract void A(Context context, ncc service);

    @Override
    public final Result i(Status status) {
        return new kec(status);
    }

    @Override
    public final void setResult(Object result) {
        // Casts the untyped argument to Result and delegates to the typed overload.
        setResult((Result) result);
    }

    @Override
    public final void u(Api.AnyClient client) {
        BaseGmsClient gmsClient = (ybc) client;
        A(gmsClient.j(), (ncc) gmsClient.p());
    }
}
