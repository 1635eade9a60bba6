/*
 * Runs the Bluetooth scan and connect permission step of onboarding as a Compose screen. The
 * public overload reads the step numbers from an OnboardingCoordinator and supplies an onEnable
 * that stores a preference flag. The inner overload keeps two boolean states that tie the
 * permission callback to what is drawn. A first denial shows rationale text under the header. A
 * second denial calls onEnable and turns the button into a plain continue.
 */
package com.solnoria.ui.launch

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.solnoria.R
import com.solnoria.components.CtaBox
import com.solnoria.components.HeaderWithParagraph
import com.solnoria.components.Navbar
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.logging.Logger
import com.solnoria.utility.Preferences
import com.solnoria.design_system.theme.getDangerForegroundColor
import com.solnoria.design_system.theme.getPrimaryBackgroundColor
import org.koin.android.ext.android.getKoin

// Наложение поверх [BluetoothScanAndConnectScreen] с преднастроенным onEnable
// (запись enableContinueOnBluetoothPermissions в Preferences).
@Composable
fun BluetoothScanAndConnectScreen(
    onContinue: () -> Unit,
    logger: Logger,
    activity: Activity,
    onboardingCoordinator: OnboardingCoordinator,
) {
    // Captured during composition so the onEnable lambda below can reach the application context
    // when it runs later.
    val context = LocalContext.current

    // Step numbers are read from the coordinator at composition time, so the navbar changes only
    // when this screen recomposes.
    BluetoothScanAndConnectScreen(
        onContinue = onContinue,
        onEnable = { enableContinueOnBluetoothPermissions(context) },
        currentStep = onboardingCoordinator.currentStep,
        totalSteps = onboardingCoordinator.totalSteps,
        logger = logger,
        activity = activity,
    )
}

@Composable
fun BluetoothScanAndConnectScreen(
    onContinue: () -> Unit,
    onEnable: () -> Unit,
    currentStep: Int,
    totalSteps: Int,
    logger: Logger?,
    activity: Activity,
) {
    val context = LocalContext.current

    // Becomes true after the second denial; the button label and click handler read it to skip the
    // permission request and just continue.
    val rationaleHasBeenShown = remember { mutableStateOf(false) }
    // Becomes true after the first denial; showPermissionHeader reads it to show the red rationale
    // text.
    val rationaleShown = remember { mutableStateOf(false) }

    val locationPermissionResultLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
            onPermissionsResult(logger, onContinue, rationaleShown, onEnable, rationaleHasBeenShown, activity, isGranted)
        }

    DesignSystemTheme {
        buildScreenContent(context, currentStep, totalSteps, rationaleHasBeenShown, onContinue, logger, locationPermissionResultLauncher, rationaleShown)
    }
}

@Suppress("LongParameterList")
private fun onPermissionsResult(logger: Logger?, onContinue: () -> Unit, rationaleHasBeenShown: MutableState<Boolean>, onEnable: () -> Unit, rationaleShown: MutableState<Boolean>, activity: Activity, isGranted: Map<String, Boolean>) {
    // The result map holds one entry per requested permission, so a single false entry, for scan
    // or connect, counts as a denial.
    if (isGranted.containsValue(false)) {
        // This state is the screen's rationaleShown, so the check is true only on the second
        // denial, after the rationale text is already on screen.
        if (rationaleHasBeenShown.value) {
            logger?.warning(
                "SolnoriaAppLocationBackgroundScreen",
                "We have already shown rationale - allowing user to continue with potentially wrong settings"
            )

            // onEnable is called before the flag changes, so the stored preference is written even
            // though permissions are still missing.
            onEnable()
            // This sets the screen's rationaleHasBeenShown, so the button now reads continue and
            // the next tap calls onContinue without asking again.
            rationaleShown.value = true

            return
        }

        // shouldShowRequestPermissionRationale is false for both permissions when, for example,
        // the system will no longer show the dialog; both branches still end the same way.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.BLUETOOTH_SCAN
            ) &&
            !ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        ) {
            // This is the screen's rationaleShown, so the rationale text appears and the user must
            // tap the button again to get another request.
            rationaleHasBeenShown.value = true
            return
        }

        rationaleHasBeenShown.value = true
        return
    }

    // The user allowed permission - navigate to next screen
    logger?.information(
        "SolnoriaAppLocationBackgroundScreen",
        "User granted permission - navigating to next destination"
    )
    // Reached only when every requested permission came back granted.
    onContinue()
}

@Suppress("LongParameterList")
@Composable
private fun buildScreenContent(context: Context, currentStep: Int, totalSteps: Int, rationaleHasBeenShown: MutableState<Boolean>, onContinue: () -> Unit, logger: Logger?, locationPermissionResultLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>, rationaleShown: MutableState<Boolean>) {
    Scaffold(
        topBar = { addNavbar(context, currentStep, totalSteps) },
        bottomBar = { addContinueButton(rationaleHasBeenShown, context, onContinue, logger, locationPermissionResultLauncher, "SolnoriaAppLocationBackgroundScreen") },
        containerColor = DesignSystemTheme.getPrimaryBackgroundColor()
    ) {
        showPermissionHeader(context, rationaleShown, it)
    }
}

@Composable
private fun addNavbar(context: Context, currentStep: Int, totalSteps: Int) {
    Navbar(
        title = context.getString(R.string.step_x_of_x, currentStep.toString(), totalSteps.toString()),
        subtitle = context.getString(R.string.app_setup),
    )
}

@Composable
private fun addContinueButton(rationaleHasBeenShown: MutableState<Boolean>, context: Context, onContinue: () -> Unit, logger: Logger?, locationPermissionResultLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>, name: String) {
    // The label depends on the flag that only the second denial sets: allow before that, continue
    // after it.
    CtaBox(
        text = if (rationaleHasBeenShown.value)
            context.getString(R.string._continue)
        else
            context.getString(R.string.allow),
        icon = com.solnoria.design_system.R.drawable.arrow_right_bold,
        onClick = { onContinueClick(rationaleHasBeenShown, onContinue, context, logger, name, locationPermissionResultLauncher) },
        loading = false,
    )
}

/**
 * If the second-denial flag is set, this calls onContinue right away, even when permissions are
 * still missing.
 */
private fun onContinueClick(rationaleHasBeenShown: MutableState<Boolean>, onContinue: () -> Unit, context: Context, logger: Logger?, name: String, locationPermissionResultLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>) {
    if (rationaleHasBeenShown.value) {
        onContinue()
        return
    }

    // Both permissions must already be granted to skip the system dialog; if either one is
    // missing, both are requested again together.
    val isGranted = (ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.BLUETOOTH_SCAN,
    ) == PackageManager.PERMISSION_GRANTED) &&
            (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.BLUETOOTH_CONNECT,
            ) == PackageManager.PERMISSION_GRANTED)

    logger?.debug(name, "onClick: " + if (isGranted) "Permission GRANTED!" else "Permission DENIED!")

    if (isGranted)
        onContinue()
    else
        locationPermissionResultLauncher.launch(
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        )
}

@Composable
private fun showPermissionHeader(context: Context, rationaleShown: MutableState<Boolean>, paddingValues: PaddingValues) {
    Box(
        modifier = Modifier.padding(paddingValues),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HeaderWithParagraph(
                header = context.getString(R.string.permission_bluetooth),
                modifier = Modifier.padding(
                    start = DesignSystemTheme.spacing.spacing160,
                    top = DesignSystemTheme.spacing.spacing80,
                    end = DesignSystemTheme.spacing.spacing160,
                    bottom = DesignSystemTheme.spacing.spacing40
                ),
                paragraph = context.getString(R.string.permission_bluetooth_text) + "\n\n" +
                        context.getString(R.string.permission_bluetooth_text_clarification),
            )

            // Set by the first denial; once true, nothing in this file sets it back to false.
            if (rationaleShown.value)
                Text(
                    text = context.getString(R.string.permission_bluetooth_text_rationale),
                    modifier = Modifier.padding(
                        start = DesignSystemTheme.spacing.spacing160,
                        top = DesignSystemTheme.spacing.spacing80,
                        end = DesignSystemTheme.spacing.spacing160,
                        bottom = DesignSystemTheme.spacing.spacing40
                    ),
                    color = DesignSystemTheme.getDangerForegroundColor(),
                    style = DesignSystemTheme.typography.paragraphM,
                )
        }
    }
}

/**
 * The context is cast to Application so Koin can be reached through it; the cast throws if
 * applicationContext is some other type. Setting the flag is the only thing this function does
 * with the Preferences instance.
 */
private fun enableContinueOnBluetoothPermissions(context: Context) {
    val app = context.applicationContext as Application
    val preferences = app.getKoin().get<Preferences>()

    preferences.enableContinueOnBluetoothPermissions = true
}
