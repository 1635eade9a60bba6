/*
 * Sign-in client that chooses one of three sign-in paths by probing the device once.
 * resolveServiceState caches the result in a static field that every instance shares. Each call
 * then reads that state to pick which intent getSignInIntent builds, or whether silent sign-in,
 * revoke and sign-out take the state-3 path.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.dynamite.DynamiteModule;

@Deprecated
public class GoogleSignInClient extends GoogleApi<GoogleSignInOptions> {

    /**
     * 1 means not yet resolved, and 2, 3 and 4 are the cached outcomes. Because the field is
     * static, the first probe in the process decides for every client.
     */
    static int serviceState = 1;
    private static final SignInAccountConverter converter = new SignInAccountConverter();

    public GoogleSignInClient(Context context, GoogleSignInOptions signInOptions) {
        super(context, AuthApis.GOOGLE_SIGN_IN_API, signInOptions,
                new GoogleApi.Settings.Builder(0).setMapper(new ExceptionMapper(0)).build());
    }

    public GoogleSignInClient(Activity activity, GoogleSignInOptions signInOptions) {
        super(activity, AuthApis.GOOGLE_SIGN_IN_API, signInOptions, new ExceptionMapper(0));
    }

    private synchronized int resolveServiceState() {
        int i = serviceState;
        if (i == 1) {
            Context context = getApplicationContext();
            GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
            // A result of 0 means Play services are present at or above the given minimum version,
            // which gives state 4.
            int isGooglePlayServicesAvailable = availability.isGooglePlayServicesAvailable(context, 12451000);
            if (isGooglePlayServicesAvailable == 0)
                i = 4;
            else if (availability.getErrorResolutionIntent(context, isGooglePlayServicesAvailable, null) != null || DynamiteModule.getLocalVersion(context, "com.google.android.gms.auth.api.fallback") == 0)
                i = 2;
            else
                i = 3;
            // Written only on the first probe, so later calls skip the availability checks.
            serviceState = i;
        }
        return i;
    }

    public final Intent getSignInIntent() {
        Context context = getApplicationContext();
        int resolveServiceState = resolveServiceState();
        // Maps each state to an index. State 4 gives 3 and the Play services intent, state 3 gives
        // 2 and the fallback intent, and state 2 gives 1 and the default intent.
        int stateIndex = resolveServiceState - 1;
        if (resolveServiceState == 0) {
            throw null;
        } else if (stateIndex != 2)
            return stateIndex != 3 ? SignInHelper.createDefaultSignInIntent(context, getApiOptions()) : SignInHelper.createPlayServicesSignInIntent(context, getApiOptions());
        return SignInHelper.createFallbackSignInIntent(context, getApiOptions());
    }

    public final Task<GoogleSignInAccount> silentSignIn() {
        // The flag passed is true only for state 3, the same state that chooses the fallback
        // intent.
        return PendingResultUtil.toTask(SignInHelper.silentSignIn(asGoogleApiClient(), getApplicationContext(), getApiOptions(), resolveServiceState() == 3), converter);
    }

    public final Task<Void> revokeAccess() {
        return PendingResultUtil.toVoidTask(SignInHelper.revokeAccess(asGoogleApiClient(), getApplicationContext(), resolveServiceState() == 3));
    }

    public final Task<Void> signOut() {
        return PendingResultUtil.toVoidTask(SignInHelper.signOut(asGoogleApiClient(), getApplicationContext(), resolveServiceState() == 3));
    }
}
