/*
 * Shows an alert that asks for location permission. Continue opens this app's page in the system
 * settings, and Cancel only closes the alert.
 */
package com.solnoria.ui.launch

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.solnoria.R
import com.solnoria.ext.ctx

class DialogLocationPermission : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uri.fromParts with the "package" scheme and this app's package name makes the settings
        // intent open this app's details page rather than a general settings screen.
        return AlertDialog.Builder(ctx)
            .setTitle(getString(R.string.location))
            .setMessage(getString(R.string.allow_location_permissions))
            .setCancelable(false)
            .setPositiveButton(getString(R.string._continue)) { dialogInterface: DialogInterface, _: Int ->
                startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", ctx.packageName, null)
                    )
                )
                // The dialog is dismissed after the settings screen is launched, so it is gone
                // when the user comes back.
                dialogInterface.dismiss()
            }
            .setNegativeButton(getString(R.string.cancel)) { dialogInterface: DialogInterface, _: Int ->
                dialogInterface.dismiss()
            }
            .create()
    }
}
