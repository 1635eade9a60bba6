package com.solnoria.ui.launch

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.gms.common.GoogleApiAvailability
import com.solnoria.R
import com.solnoria.ext.ctx
import com.solnoria.ui.AlertUtils

class DialogPlayServicesAvailabilityError : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        // getErrorDialog returns null when the status has no resolution dialog, and then a generic
        // error alert is shown. 990 is the resolution request code, with no cancel listener.
        return googleApiAvailability.getErrorDialog(
            requireActivity(),
            googleApiAvailability.isGooglePlayServicesAvailable(ctx),
            990,
            null
        )
            ?: AlertUtils.createErrorAlertDialog(ctx, R.string.unknown_error_contact_support)
    }
}
