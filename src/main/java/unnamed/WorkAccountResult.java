/*
 * Result value pairing a Status with an Account. A null account is replaced by one shared
 * placeholder account, so getAccount never returns null.
 */
package unnamed;

import android.accounts.Account;

import com.google.android.gms.auth.account.WorkAccountApi;
import com.google.android.gms.common.api.Status;

final class WorkAccountResult implements WorkAccountApi.AddAccountResult {

    private final Status status;
    private static final Account dummyAccount = new Account("DUMMY_NAME", "com.google");
    private final Account account;

    public WorkAccountResult(Status status, Account account) {
        this.status = status;
        this.account = account != null ? account : dummyAccount;
    }

    @Override
    public final Account getAccount() {
        return this.account;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
