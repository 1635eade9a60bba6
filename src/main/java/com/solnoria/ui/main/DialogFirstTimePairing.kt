package com.solnoria.ui.main

import android.app.Application
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.solnoria.R
import com.solnoria.ext.ctx
import com.solnoria.ext.navigateWithAnim
import com.solnoria.utility.Preferences
import org.koin.android.ext.android.getKoin

/**
 * Dialog to let the user know that he hasn't paired a device to the app yet and ask if he
 * wants to do that now.
 */
class DialogFirstTimePairing : DialogFragment() {

    /**
     * Every way out of this dialog (yes, no or cancel) clears the devices flag, so the prompt
     * appears only once.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(ctx)
            .setTitle(getString(R.string.devices))
            .setMessage(getString(R.string.no_paired_devices))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.yes)) { dialog, _ ->
                findNavController().navigateWithAnim(
                    DialogFirstTimePairingDirections.navigateToDevicesDest(),
                )

                // Store that this dialog has been shown so it will not be shown on next app start
                (requireContext().applicationContext as Application).getKoin().get<Preferences>()
                    .setShowFragmentDevices(false)

                // Navigation is requested before the flag is stored and the dialog dismissed.
                dialog.dismiss()
            }
            .setNegativeButton(getString(R.string.no)) { dialog, _ ->
                // Store that this dialog has been shown so it will not be shown on next app start
                (requireContext().applicationContext as Application).getKoin().get<Preferences>()
                    .setShowFragmentDevices(false)

                dialog.dismiss()
            }
            .create()
    }

    /**
     * Buttons do not run on a cancel, so the flag must also be cleared here, or the prompt would
     * return on next start.
     */
    override fun onCancel(dialog: DialogInterface) {
        // Store that this dialog has been shown so it will not prompt again on next app start
        (requireContext().applicationContext as Application).getKoin().get<Preferences>()
            .setShowFragmentDevices(false)
    }
}
