/*
 * Decides how to surface a failed Google API connection when its helper is started. Errors that
 * are not user-facing go straight to helper.onResolutionFailed. An error that carries a
 * PendingIntent launches GoogleApiActivity with request code 1. Otherwise, an available error
 * resolution intent leads to zab and zae with code 2, and error code 18 gets a dialog from zaf.
 * Anything else is reported as failed.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.LifecycleFragment;

import java.util.Objects;

final class ResolutionRunnable implements Runnable {
    private final FailedConnection result;
    final ResolutionLifecycleHelper helper;

    public ResolutionRunnable(ResolutionLifecycleHelper helper, FailedConnection result) {
        Objects.requireNonNull(helper);
        this.helper = helper;
        this.result = result;
    }

    @Override
    public final void run() {
        ResolutionLifecycleHelper helper = this.helper;
        // This runnable does nothing if the helper is not started at the moment it runs.
        if (!helper.started) {
            return;
        }
        FailedConnection failedConnection = this.result;
        ConnectionResult connectionResult = failedConnection.getConnectionResult();
        int errorCode = connectionResult.getErrorCode();
        GoogleApiAvailability apiAvailability = helper.apiAvailability;
        if (!apiAvailability.zaj(errorCode)) {
            Log.w("BaseLifecycleHelper", "Not showing dialog since ConnectionResult is not user-facing: ".concat(String.valueOf(connectionResult)));
            helper.onResolutionFailed(connectionResult, failedConnection.getClientId());
            return;
        }
        if (connectionResult.hasResolution()) {
            LifecycleFragment lifecycleFragment = helper.lifecycleFragment;
            Activity activity = helper.getActivity();
            PendingIntent resolution = connectionResult.getResolution();
            NullChecks.checkNotNull(resolution);
            // Request code 1 is passed with the resolution, which keeps its results apart from the
            // code 2 used in the branch below.
            lifecycleFragment.startActivityForResult(GoogleApiActivity.a(activity, resolution, failedConnection.getClientId(), false), 1);
            return;
        }
        if (apiAvailability.getErrorResolutionIntent(helper.getActivity(), connectionResult.getErrorCode(), null) != null) {
            apiAvailability.zab(helper.getActivity(), helper.lifecycleFragment, connectionResult.getErrorCode(), 2, helper);
            apiAvailability.zae(helper.getActivity().getApplicationContext(), connectionResult, true);
            return;
        } else if (connectionResult.getErrorCode() == 18) {
            Dialog dialog = apiAvailability.zaf(helper.getActivity(), helper);
            apiAvailability.zag(helper.getActivity().getApplicationContext(), new DialogCloser(this, dialog));
            apiAvailability.zae(helper.getActivity().getApplicationContext(), connectionResult, true);
            return;
        } else {
            helper.onResolutionFailed(connectionResult, failedConnection.getClientId());
            return;
        }
    }
}
