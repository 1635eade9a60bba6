package com.solnoria.ui.devices

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.navigation.navGraphViewModels
import com.solnoria.R
import com.solnoria.ext.ctx
import com.solnoria.logging.Logger
import com.solnoria.ui.AlertUtils
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.devicesettings.DeviceSettingsViewModel
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/** Dialog that asks the user for confirmation on unpairing a paired peripheral. */
internal class DialogRemovePairedPeripheral : DialogFragment() {
    private val logger: Logger by inject()
    /**
     * Scoped to nav_graph_devices, so this dialog shares the view model instance with the other
     * destinations in that graph. Unpairing acts on the peripheral selected there.
     */
    private val deviceSettingsViewModel: DeviceSettingsViewModel by navGraphViewModels(R.id.nav_graph_devices) {
        get<AppViewModelFactory>()
    }

    /**
     * Cancelable, so back or an outside tap closes the dialog without logging and without
     * unpairing, the same result as "no".
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertUtils.createInfoAlertDialog(
            ctx,
            getString(R.string.message_remove_device),
            shouldShowNegativeButton = true,
            positiveButtonText = R.string.yes,
            negativeButtonText = R.string.no,
            title = getString(R.string.title_remove_device),
            okAction = { di, _ ->
                // The user confirmed the unpairing of the paired peripheral
                logger.information(TAG, "(BT) User confirmed unpairing")
                deviceSettingsViewModel.unpairSelectedPeripheral()
                di.dismiss()
            },
            negativeAction = { di, _ ->
                // The user rejected the unpairing of the paired peripheral
                logger.information(TAG, "(BT) User rejected unpairing")
                di.dismiss()
            }
        )

    companion object {
        // Built as "SolnoriaApp" plus the class name, e.g. "SolnoriaAppDialogRemovePairedPeripheral".
        private val TAG = "SolnoriaApp${DialogRemovePairedPeripheral::class.simpleName}"
    }
}
