/*
 * Play services API call that sends one account name to the work-account service. doExecute passes
 * the name, with a WorkAccountCallbacks built around this request, to the service obtained from
 * the client. When the call fails, createFailedResult supplies a WorkAccountResult that holds only
 * the status.
 */
package unnamed;

import com.google.android.gms.auth.account.zze;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

final class TokenRequestImpl extends BaseImplementation.ApiMethodImpl {
    final String accountName;

    public TokenRequestImpl(WorkAccountApiImpl apiImpl, Api api, GoogleApiClient googleApiClient, String str) {
        super(api, googleApiClient);
        this.accountName = str;
    }

    @Override // com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl
    public final Result createFailedResult(Status status) {
        return new WorkAccountResult(status, null);
    }

    @Override // com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl
    public final void setResult(Object obj) {
        // Bridges the untyped override to setResult(Result); an argument that is not a Result
        // throws ClassCastException.
        setResult((Result) obj);
    }

    @Override // com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl
    public final void doExecute(Api.AnyClient anyClient) {
        ((zze) ((WorkAccountClientImpl) anyClient).getService()).zzd(new WorkAccountCallbacks(this), this.accountName);
    }
}
