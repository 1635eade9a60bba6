/*
 * Hosts the background-location step of the settings permissions flow by showing
 * LocationBackgroundScreen inside a ComposeView. Each onStart checks the current permissions. If
 * background location is already granted, it returns to the settings permissions home destination.
 * If foreground location is missing, it redirects to the foreground-location step and clears
 * everything above home. The screen callbacks either return to home when done, or pop only this
 * screen when the user skips or continues without the permission.
 */
package com.solnoria.ui.settingspermissions

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.solnoria.R
import com.solnoria.ext.ctx
import com.solnoria.logging.Logger
import com.solnoria.ui.NavUtils
import com.solnoria.ui.launch.LocationBackgroundScreen
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker
import com.solnoria.utility.PermissionManager
import org.koin.android.ext.android.inject

/**
 * Screen-view tracking is delegated to the shared Tracker object.
 */
class FragmentSettingsLocationBackground : Fragment(), ScreenViewTracker by Tracker {
  private val logger: Logger by inject()
  private val permissionManager = PermissionManager()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ) = ComposeView(requireContext()).apply {
    setContent {
      val activity = requireActivity()
      LocationBackgroundScreen(
        onDone = { navigateNext() },
        onContinueWithoutPermission = { findNavController().popBackStack() },
        currentStep = null,
        totalSteps = null,
        logger = logger,
        activity = activity,
        onSkip = { findNavController().popBackStack() },
      )
    }
  }

  /**
   * This runs on every start, including a return from system settings or a permission dialog, so a
   * permission granted elsewhere moves the flow on at once.
   */
  override fun onStart() {
    super.onStart()

    if (permissionManager.hasBackgroundLocationPermission(ctx)) {
      navigateNext()
    } else if (!permissionManager.hasForegroundLocationPermission(ctx)) {
      val navController = findNavController()
      val navOptionsBuilder = NavUtils.defaultAnimationsBuilder
      // popUpTo with inclusive false keeps home but removes this fragment and anything else above
      // it, so going back from the foreground step lands on home.
      navOptionsBuilder.setPopUpTo(R.id.nav_settingsAPermissions_home_dest, false)
      navController.navigate(
        R.id.nav_settingsPermissionsLocationForeground_dest,
        null,
        navOptionsBuilder.build(),
        null,
      )
    }
  }

  private fun navigateNext() {
    // Because inclusive is false, the stack is popped down to home and home stays on top. The call
    // does nothing if home is not in the back stack.
    findNavController().popBackStack(R.id.nav_settingsAPermissions_home_dest, false)
  }

  private fun openSettings() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
      data = Uri.fromParts("package", ctx.packageName, null)
    }

    openSettingsActivityResultLauncher.launch(intent)
  }

  // The result of the settings screen is not used here.
  @Suppress("EmptyFunctionBlock")
  private val openSettingsActivityResultLauncher = registerForActivityResult(
    ActivityResultContracts.StartActivityForResult(),
  ) {}
}
