package unnamed;

import android.accounts.Account;

/**
 * Account settings whose setters all throw UnsupportedOperationException, so no account or enabled
 * state can be set through it.
 */
class UnsupportedAccountStub extends AccountSettingsBase {
	public UnsupportedAccountStub() {
	}

	@Override
	public void setAccount(Account a1) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setEnabled(boolean z) {
		throw new UnsupportedOperationException();
	}

	public UnsupportedAccountStub(int i) {
	}
}
