package com.solnoria.ui.launch

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.solnoria.R
import com.solnoria.databinding.FragmentLocationBackgroundBinding
import com.solnoria.ext.createAlertDialog
import com.solnoria.ext.ctx
import com.solnoria.logging.Logger
import com.solnoria.ui.AlertUtils
import com.solnoria.utility.PermissionManager
import com.solnoria.utility.setOnSingleClickListener
import org.koin.android.ext.android.inject

private val TAG = FragmentLocationBackground::class.java.simpleName

/**
 * #### Purpose
 * Prompt the user for background location permission.
 * If foreground location permission is missing, the user is sent back to the foreground location screen.
 *
 * #### Behaviour
 * #### Permission already granted
 * The fragment navigates to the next destination when started.
 *
 * #### Permission denied
 * A rationale dialog is shown. If the system will not show the rationale again, the user may have
 * chosen "Don't ask again"; the button is then labelled Next and navigates on.
 */
class FragmentLocationBackground : Fragment(R.layout.fragment_location_background) {

    private val logger: Logger by inject()
    private val permissionManager = PermissionManager()

    private var _binding: FragmentLocationBackgroundBinding? = null

    /**
     * True means the user may have chosen "Don't ask again". In that state the button shows "Next"
     * and navigates on instead of requesting the permission.
     */
    private var isInDontAskAgainMode = false

    /**
     * This is valid only between onCreateView and onDestroyView. Access outside that window
     * throws.
     */
    private val binding get() = _binding!!
    private lateinit var permissionButton: Button

    private val nextButtonLabel by lazy { getString(R.string._continue) }
    private val allowAlwaysButtonLabel: CharSequence by lazy {
        // From API 30 the system's own label for the "allow all the time" option is used, so the
        // button matches the wording the user sees in settings.
        if (Build.VERSION.SDK_INT >= 30) {
            ctx.packageManager.backgroundPermissionOptionLabel
        } else {
            getString(R.string.allow_always)
        }
    }

    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { permitted ->
            isPermissionRequestBeingProcessed = false
            logger.information(TAG, "Permission results: $permitted")
            if (permitted) {
                logger.information(TAG, "User granted permission - navigating to next destination")
                navigateNext()
            } else {
                val alertDialog = AlertUtils.createInfoAlertDialog(
                    ctx,
                    getString(R.string.location_background_rationale)
                )
                alertDialog.show()
                // After a denial, a false result here means the system will likely not show the
                // prompt again. The button then switches to navigating on.
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    logger.information(TAG, "User denied permission - showing rationale")
                } else {
                    logger.information(
                        TAG,
                        "User denied permission - we're now in possible dont-ask-again mode"
                    )
                    permissionButton.text = nextButtonLabel
                    isInDontAskAgainMode = true
                }
            }
        }

    /**
     * True while a request for background permission is in progress, so that being re-shown
     * after the permission popup does not navigate away.
     */
    private var isPermissionRequestBeingProcessed = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentLocationBackgroundBinding
        .inflate(inflater, container, false)
        .also { _binding = it }
        .root


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This local shadows the property. It is stored in the property further down so the
        // permission callback can relabel the button.
        val permissionButton = binding.btnBackgroundLocationPermission

        // The mode flag lives in the fragment, not the view, so a recreated view keeps the Next
        // label. With the permission already held, the button also reads Next.
        permissionButton.text =
            if (isInDontAskAgainMode)
                nextButtonLabel
            else if (!permissionManager.hasBackgroundLocationPermission(ctx))
                allowAlwaysButtonLabel
            else
                nextButtonLabel

        permissionButton.setOnSingleClickListener {
            // ACCESS_BACKGROUND_LOCATION exists only from API 29, so on older versions the click
            // does nothing.
            if (Build.VERSION.SDK_INT < 29) {
                return@setOnSingleClickListener
            }
            if (isInDontAskAgainMode) {
                logger.debug(TAG, "in dont-ask-again-mode - navigating to next destination")
                navigateNext()
            } else {
                logger.information(TAG, "Asking for background permission...")
                isPermissionRequestBeingProcessed = true
                activityResultLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            }
        }
        this.permissionButton = permissionButton

        // The disclosure dialog is shown each time the view is created.
        createAlertDialog(
            R.string.location_in_background,
            R.string.location_prominant_disclosure_text,
            false
        ).show()
    }

    private fun navigateNext() {
        findNavController().navigate(
            FragmentLocationBackgroundDirections
                .navigateToBluetoothScanPermissionDest()
        )
    }

    /**
     * This runs on first display and again on returning from the permission prompt or other
     * screens, so the checks below repeat each time.
     */
    override fun onStart() {
        super.onStart()

        // (a) BACKGROUND_LOCATION is allowed and no request is in progress => navigate to next destination
        // (b) otherwise
        //     (i)  FOREGROUND_LOCATION is not allowed => navigate to foreground location.
        //     (ii) FOREGROUND_LOCATION is allowed => nothing

        if (!isPermissionRequestBeingProcessed && permissionManager.hasBackgroundLocationPermission(ctx)) {
            // (a)
            navigateNext()
        } else if (!permissionManager.hasForegroundLocationPermission(ctx)) {
            // (b) (i)
            findNavController().navigate(
                FragmentLocationBackgroundDirections
                    .navigateToLocationForegroundPermissionDest()
            )
        }
    }
}
