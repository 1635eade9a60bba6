/*
 * Requests the Bluetooth scan and connect runtime permissions during onboarding and moves on to
 * the battery-optimization step once both are granted. A single button either launches the system
 * request or, after a denial with no rationale to show, acts as a plain continue button. The
 * button handler, the result callback and onStart share two flags. One marks a request in flight
 * so onStart does not navigate while the system dialog closes, and the other records the possible
 * don't-ask-again state. If the permissions are already held when the fragment starts, it
 * navigates on at once.
 */
package com.solnoria.ui.launch

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.solnoria.R
import com.solnoria.databinding.FragmentBluetoothScanAndConnectBinding
import com.solnoria.ext.ctx
import com.solnoria.logging.Logger
import com.solnoria.utility.PermissionManager
import com.solnoria.utility.setOnSingleClickListener
import org.koin.android.ext.android.inject

class FragmentBluetoothScanAndConnect : Fragment(R.layout.fragment_bluetooth_scan_and_connect) {

    private var _binding : FragmentBluetoothScanAndConnectBinding? = null
    private val binding get() = _binding!!

    private val TAG = "SolnoriaApp" + javaClass.simpleName
    private val logger : Logger by inject()
    private val permissionManager = PermissionManager()
    /**
     * Set just before launching the request and cleared in the result callback; while it is set,
     * onStart leaves navigation to the callback.
     */
    private var isPermissionRequestBeingProcessed = false
    /**
     * Once true, the button stops requesting and only navigates on. It lives on the fragment, so
     * it survives view recreation but resets if the fragment itself is recreated.
     */
    private var isInDontAskAgainMode = false
    private lateinit var rationaleTextView : TextView
    private lateinit var permissionButton : Button
    private val nextButtonLabel : String by lazy { getString(R.string._continue) }
    private val allowButtonLabel : String by lazy { getString(R.string.allow) }

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is started.
     */
    private val requestMultiplePermissions = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { results ->

        isPermissionRequestBeingProcessed = false

        logger.information(TAG, "Permission results: " +
                results.entries.joinToString(", ") { "${it.key} = ${it.value}" }
        )

        // Every requested permission must be granted, so scan granted but connect denied goes to
        // the denial branch.
        if (results.all { it.value }) {
            navigateNext()
        } else {
            rationaleTextView.visibility = View.VISIBLE

            when {
                // User feedback flow: rationale needs to be displayed
                results.keys.any { shouldShowRequestPermissionRationale(it) } ->  {
                    logger.information(TAG, "User denied permission - showing rationale")
                }

                // User feedback flow: user may have checked "Don't ask again".
                else -> {
                    logger.information(TAG, "User denied permission - we're now in possible dont-ask-again mode")
                    permissionButton.text = nextButtonLabel
                    // From here on a tap navigates on instead of requesting again, since a
                    // repeated request may be denied without any dialog.
                    isInDontAskAgainMode = true
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBluetoothScanAndConnectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        rationaleTextView = binding.tvRationale

        val btnBluetoothPermission = binding.btnBluetoothPermission

        // Picks the label each time the view is created: continue in don't-ask-again mode or when
        // the permissions are already held, allow otherwise.
        btnBluetoothPermission.text = when {
            isInDontAskAgainMode -> nextButtonLabel
            !permissionManager.hasBluetoothPermissions(ctx) -> allowButtonLabel
            else -> nextButtonLabel
        }

        // Flow:
        // 1. Button click asks for permission
        // 2. System dialog - user clicks "Allow"
        // 3. User returns to the fragment (in method onStart)
        // 4. Fragment navigates to destination.
        // ----------------------------------------------------------------
        btnBluetoothPermission.setOnSingleClickListener {
            if(isInDontAskAgainMode) {
                logger.debug(TAG, "in dont-ask-again-mode - navigating to next destination")
                navigateNext()
            } else {
                logger.information(TAG, "Asking for bluetooth permissions...")
                isPermissionRequestBeingProcessed = true
                requestMultiplePermissions.launch(arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                ))
            }
        }

        // Kept so the result callback can relabel the button after a denial.
        permissionButton = btnBluetoothPermission
    }

    override fun onStart() {
        super.onStart()
        // Skipped while a request is in flight, so returning from the system dialog does not
        // navigate twice.
        if(!isPermissionRequestBeingProcessed && permissionManager.hasBluetoothPermissions(ctx)) {
            navigateNext()
        }
    }

    private fun navigateNext() {
        findNavController().navigate(FragmentBluetoothScanAndConnectDirections.navigateToIgnoreBatteryOptimizationDest())
    }
}
