/*
 * Hosts the foreground-location step of the settings permissions flow by showing
 * LocationForegroundScreen. When foreground permission is held, reported either by the grant
 * callback or found at onStart, navigateNext chooses the destination. It simply pops this screen
 * if background permission is already held, if the device runs below Android 10 (Q), or if
 * don't-ask-again mode is set. Otherwise it pushes the background-location step and clears
 * everything above home. isPermissionRequestBeingProcessed blocks the onStart shortcut while it is
 * true.
 */
package com.solnoria.ui.settingspermissions

import android.content.Intent
import android.net.Uri
import android.os.Build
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
import com.solnoria.ui.launch.LocationForegroundScreen
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker
import com.solnoria.utility.PermissionManager
import org.koin.android.ext.android.inject

class FragmentSettingsLocationForeground : Fragment(), ScreenViewTracker by Tracker {
  private val logger: Logger by inject()
  private val permissionManager = PermissionManager()
  private var isInDontAskAgainMode = false
  private var isPermissionRequestBeingProcessed = false

  /**
   * The launcher is registered as a property initialiser so that it exists before the fragment is
   * created, as the Activity Result API requires. Its callback only logs the result.
   */
  private val openSettingsActivityResultLauncher = registerForActivityResult(
    ActivityResultContracts.StartActivityForResult(),
  ) { result ->
    logger.information(TAG, "Open settings callback received: $result")
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ) = ComposeView(requireContext()).apply {
    setContent {
      val activity = requireActivity()
      LocationForegroundScreen(
        onPermissionGranted = { navigateNext() },
        currentStep = null,
        onBackClick = { findNavController().popBackStack() },
        totalSteps = null,
        logger = logger,
        activity = activity,
        onNavigateBack = { findNavController().popBackStack() },
      )
    }
  }

  private fun navigateNext() {
    if (isInDontAskAgainMode ||
      permissionManager.hasBackgroundLocationPermission(ctx) ||
      Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
    ) {
      findNavController().popBackStack()
    } else {
      val navController = findNavController()
      val navOptionsBuilder = NavUtils.defaultAnimationsBuilder
      // Clearing everything above home, including this screen, means that going back from the
      // background step returns straight to home.
      navOptionsBuilder.setPopUpTo(R.id.nav_settingsAPermissions_home_dest, false)
      navController.navigate(
        R.id.nav_settingsPermissionsLocationBackground_dest,
        null,
        navOptionsBuilder.build(),
        null,
      )
    }
  }

  private fun openSettings() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
      data = Uri.fromParts("package", ctx.packageName, null)
    }

    openSettingsActivityResultLauncher.launch(intent)
  }

  override fun onStart() {
    super.onStart()

    // We should not navigate forward while a permissions request is being processed.
    if (!isPermissionRequestBeingProcessed &&
      permissionManager.hasForegroundLocationPermission(ctx)
    ) {
      // Reaching this line with the permission already held skips the prompt. Either way,
      // navigateNext then chooses between popping and moving on.
      navigateNext()
    }
  }
}
