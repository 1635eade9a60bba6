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
        // error alert is shown. PLAY_SERVICES_AVAILABILITY_REQUEST_CODE is the resolution request
        // code, with no cancel listener.
        return googleApiAvailability.getErrorDialog(
            requireActivity(),
            googleApiAvailability.isGooglePlayServicesAvailable(ctx),
            FragmentPlayServicesAvailability.PLAY_SERVICES_AVAILABILITY_REQUEST_CODE,
            null
        )
            ?: AlertUtils.createErrorAlertDialog(ctx, R.string.unknown_error_contact_support)
    }
}
