/*
 * Walks the user through granting fine (foreground) location access, then navigates on to the
 * background-location screen or the Bluetooth scan screen. The button starts as an allow button
 * that launches the system permission request. A denial shows an info dialog with the rationale
 * text, and a denial with no rationale available turns the button into a continue button. onStart
 * skips the screen when permission is already held and no request is in flight. navigateNext is
 * the single exit and picks the next screen from the dont-ask-again flag and the background
 * permission state.
 */
package com.solnoria.ui.launch

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.solnoria.R
import com.solnoria.databinding.FragmentLocationForegroundBinding
import com.solnoria.ext.createAlertDialog
import com.solnoria.ext.ctx
import com.solnoria.logging.Logger
import com.solnoria.ui.AlertUtils
import com.solnoria.utility.PermissionManager
import com.solnoria.utility.setOnSingleClickListener
import org.koin.android.ext.android.inject

private val TAG = FragmentLocationForeground::class.java.simpleName

class FragmentLocationForeground : Fragment(R.layout.fragment_location_foreground) {

    private val logger: Logger by inject()
    private val permissionManager = PermissionManager()

    private val nextButtonLabel by lazy { getString(R.string._continue) }
    private val allowButtonLabel by lazy { getString(R.string.allow) }

    private lateinit var permissionButton: Button
    /**
     * Set while the system dialog is up so that onStart does not navigate on its own, which leaves
     * navigation to the result callback and keeps the fragment from navigating twice.
     */
    private var isPermissionRequestBeingProcessed = false
    /**
     * Once true, the button only navigates onward and navigateNext skips the background-location
     * screen.
     */
    private var isInDontAskAgainMode = false
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            isPermissionRequestBeingProcessed = false
            logger.information(TAG, "Permission results: $isGranted")
            if (isGranted) {
                logger.information(TAG, "User granted permission - navigating to next destination")
                navigateNext()
            } else {
                AlertUtils.createInfoAlertDialog(
                    ctx,
                    getString(R.string.location_foreground_rationale)
                ).show()
                // A true result means the system will still show its dialog again, so the button
                // stays an allow button for another try.
                if (shouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION)) {
                    logger.information(
                        TAG,
                        "User denied permission - showing rationale"
                    )
                } else {
                    // No rationale to show: the system may no longer ask the user, so let them continue
                    logger.information(
                        TAG,
                        "User denied permission - we're now in possible dont-ask-again mode"
                    )
                    permissionButton.text = nextButtonLabel
                    isInDontAskAgainMode = true
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentLocationForegroundBinding.bind(view)

        with(binding.btnLocationForegroundPermission) {
            // For example, with permission missing and not in dont-ask-again mode the label is the
            // allow text; in every other case it is the continue text.
            text =
                if (isInDontAskAgainMode) nextButtonLabel else
                    if (!permissionManager.hasForegroundLocationPermission(ctx)) allowButtonLabel else nextButtonLabel
            setOnSingleClickListener {
                if (isInDontAskAgainMode) {
                    logger.debug(TAG, "in dont-ask-again-mode - navigating to next destination")
                    navigateNext()
                } else {
                    logger.information(TAG, "Asking for foreground permission...")
                    // Set before launch so a stop and start caused by the system dialog does not
                    // trigger navigation from onStart.
                    isPermissionRequestBeingProcessed = true
                    activityResultLauncher.launch(ACCESS_FINE_LOCATION)
                }
            }
            permissionButton = this
        }
        // The disclosure dialog is shown whenever background location is not yet granted, even
        // while foreground access is still being asked for.
        if (!permissionManager.hasBackgroundLocationPermission(ctx)) {
            createAlertDialog(
                R.string.location_in_background,
                R.string.location_prominant_disclosure_text,
                false
            ).show()
        }
    }

    override fun onStart() {
        super.onStart()
        // Returning to this screen with foreground access already granted, for example from
        // settings, moves on right away.
        if (!isPermissionRequestBeingProcessed && permissionManager.hasForegroundLocationPermission(
                ctx
            )
        ) {
            navigateNext()
        }
    }

    private fun navigateNext() {
        // Background location is requested next only if the user has not reached dont-ask-again
        // mode and it is still missing; otherwise the flow goes straight to the Bluetooth scan
        // screen.
        if (!isInDontAskAgainMode && !permissionManager.hasBackgroundLocationPermission(ctx)) {
            findNavController().navigate(FragmentLocationForegroundDirections.navigateToLocationBackgroundPermissionDest())
        } else {
            findNavController().navigate(FragmentLocationForegroundDirections.navigateToBluetoothScanPermissionDest())
        }
    }
}
