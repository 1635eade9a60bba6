/*
 * Receives a sign-in outcome and stores a non-null account, together with the options, in the
 * context's SignInStore. It then publishes the account and the status as a SignInResult on the
 * pending result.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

final class SignInResultCallback extends SignInCallbacks {
   final SignInPendingResult callback;
   final Context context;
   final GoogleSignInOptions options;

   public SignInResultCallback(SignInPendingResult resultHolder, Context context, GoogleSignInOptions options) {
      super(0);
      this.callback = resultHolder;
      this.context = context;
      this.options = options;
   }

   @Override
   public final void zbb(GoogleSignInAccount account, Status status) {
      // A null account skips storage, yet the result is still set with the null account and the
      // status.
      if(account != null) {
         Context context = this.context;
         GoogleSignInOptions options = this.options;
         SignInStore store = SignInStore.getInstance(context);
         store.saveSignIn(options, account);
      }

      this.callback.setResult(new SignInResult(account, status));
   }
}
