/*
 * Asks for the notification-posting permission during onboarding, or skips the screen when the
 * coordinator says it is not needed. The allow button checks the current grant first and only
 * launches the system request when the permission is missing. After a first denial the rationale
 * text is shown. After a second denial the button switches to a continue button that moves on
 * without asking again. The rationale flag survives recreation through the saved instance state,
 * and the binding is held only between onViewCreated and onDestroyView. moveOn is the single exit
 * to the location permission screen.
 */
package com.solnoria.ui.launch

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.solnoria.R
import com.solnoria.databinding.FragmentNotificationsPermissionBinding
import com.solnoria.ext.ctx
import com.solnoria.logging.Logger
import com.solnoria.utility.setOnSingleClickListener
import org.koin.android.ext.android.inject

private val TAG = "SolnoriaApp" + FragmentNotificationsPermission::class.simpleName

class FragmentNotificationsPermission : Fragment(R.layout.fragment_notifications_permission) {

    private val logger: Logger by inject()
    private val coordinator: OnboardingCoordinator by inject()

    private var binding: FragmentNotificationsPermissionBinding? = null
    /**
     * Drives both the rationale visibility and which click behaviour the button gets, so it must
     * be restored before either is set up.
     */
    private var hasShownRationale = false

    private val hasShownRationaleKey = "hasShownRationaleKey"

    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                logger.information(TAG, "User granted permission - navigating to next destination")
                moveOn()
            } else {
                // The result can arrive after onDestroyView has cleared the binding; in that case
                // the fragment navigates on instead of updating views.
                val b = binding ?: kotlin.run {
                    logger.error(
                        TAG,
                        "No ViewBinding available - moving on with potentially wrong settings"
                    )
                    moveOn()
                    return@registerForActivityResult
                }
                // Trace: the first denial takes one of the two branches below and only reveals the
                // rationale, leaving the button in request mode; the second denial reaches this
                // branch and turns the button into continue.
                if (hasShownRationale) {
                    logger.warning(
                        TAG,
                        "We have already shown rationale - allowing user to continue with potentially wrong settings"
                    )
                    setupAllowButton(b.btnNotificationsPermissionAllow, hasShownRationale)
                }
                else if (shouldShowRequestPermissionRationale(POST_NOTIFICATIONS)) {
                    hasShownRationale = true
                    setupRationale(
                        hasShownRationale,
                        b.tvNotificationsPermissionRationale,
                        "User denied permission, and we haven't shown rationale yet - showing rationale",
                    )
                } else {
                    hasShownRationale = true
                    setupRationale(
                        hasShownRationale,
                        b.tvNotificationsPermissionRationale,
                        "User swiped dialog away without giving an answer, or we are in possible don't-ask-again mode - showing rationale",
                    )
                }
            }
        }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored so a configuration change does not send the user back to the first-denial state.
        outState.putBoolean(hasShownRationaleKey, hasShownRationale)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FragmentNotificationsPermissionBinding.bind(view).run {

            binding = this
            // Returns false for a fresh start or a bundle without the key.
            hasShownRationale = restoreState(savedInstanceState)

            setupAllowButton(btnNotificationsPermissionAllow, hasShownRationale)
            setupRationale(
                hasShownRationale, tvNotificationsPermissionRationale,
                "Setting up rationale with hasShownRationale=$hasShownRationale"
            )
        }
    }

    /**
     * A missing bundle and a bundle without the key are treated alike, so the default is always
     * false.
     */
    private fun restoreState(savedInstanceState: Bundle?): Boolean {
        return if (savedInstanceState == null) {
            logger.debug(
                TAG,
                "Instance state is null - returning default value (false)"
            )
            false
        } else if (savedInstanceState.containsKey(hasShownRationaleKey)) {
            savedInstanceState.getBoolean(hasShownRationaleKey).also {
                logger.debug(
                    TAG,
                    "Instance state contains key - restoring value ($it)"
                )
            }
        } else {
            logger.debug(
                TAG,
                "Instance state does NOT contain key - returning default value (false)"
            )
            false
        }
    }

    private fun setupAllowButton(button: Button, hasShownRationale: Boolean) {
        if (hasShownRationale) {
            // After the rationale the button never asks again; it only moves on.
            button.setOnSingleClickListener {
                moveOn()
            }
            button.text = getString(R.string._continue)
        } else {
            button.setOnSingleClickListener {
                // Checking first avoids launching the system dialog when the permission is already
                // granted, for example after a return from settings.
                val grantResult = ContextCompat.checkSelfPermission(ctx, POST_NOTIFICATIONS)
                // The mapped string is used only for the debug log; the decision below compares
                // grantResult directly.
                when (grantResult) {
                    PackageManager.PERMISSION_GRANTED -> "Permission GRANTED!"
                    PackageManager.PERMISSION_DENIED -> "Permission DENIED!"
                    else -> "N/A"
                }.also {
                    logger.debug(TAG, "onClick: $it")
                }.run {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        moveOn()
                        return@setOnSingleClickListener
                    }
                }

                activityResultLauncher.launch(POST_NOTIFICATIONS)
            }
        }
    }

    private fun setupRationale(
        hasShownRationale: Boolean,
        rationaleView: TextView,
        logLine: String
    ) {
        logger.warning(
            TAG,
            logLine
        )
        // GONE rather than INVISIBLE, so the hidden rationale takes no layout space.
        rationaleView.visibility =
            if (hasShownRationale) View.VISIBLE else View.GONE
    }

    override fun onStart() {
        // Runs before super.onStart, so when the coordinator turns this step off the screen
        // navigates away without waiting for any user input.
        if (!coordinator.showFragmentNotifications) {
            moveOn()
        }
        super.onStart()
    }

    override fun onDestroyView() {
        // Cleared so the permission callback cannot touch views of a destroyed layout.
        binding = null
        super.onDestroyView()
    }

    /**
     * Used for a grant, a skip, a missing binding and the continue button alike.
     */
    private fun moveOn() =
        findNavController().navigate(
            FragmentNotificationsPermissionDirections.navigateToLocationForegroundPermissionDest()
        )
}
