/*
 * Runs an onboarding step that asks for fine location permission, with a dialog shown first about
 * background location. The overload that takes a coordinator reads the step numbers from it and
 * wraps the callbacks. It then hands off to the main overload, which keeps two flags and registers
 * the permission launcher. The screen draws a navbar, a header with optional rationale text, and a
 * continue button. A tap checks or requests the permission; a grant moves on, a first denial shows
 * rationale text, and a second denial unlocks continuing without the permission.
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
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.solnoria.R
import com.solnoria.components.CtaBox
import com.solnoria.components.HeaderWithParagraph
import com.solnoria.components.Navbar
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.logging.Logger
import com.solnoria.utility.PermissionManager
import com.solnoria.utility.Preferences
import org.koin.android.ext.android.get

/**
 * Owns the two flags shared by the button, the rationale text and the result handler. They live
 * only while this composable stays composed. onBackClick is called from the permission result
 * after a second denial, not from the navbar, which uses onNavigateBack.
 */
@Composable
fun LocationForegroundScreen(
    onPermissionGranted: () -> Unit,
    currentStep: Int?,
    onBackClick: () -> Unit,
    totalSteps: Int?,
    logger: Logger?,
    activity: Activity,
    onNavigateBack: () -> Unit = {},
){

    val context = LocalContext.current
    // Becomes true only after the user denies again once the rationale is visible. From then on
    // the button reads continue and calls onPermissionGranted without asking again.
    val rationaleShown = remember { mutableStateOf(false) }
    // Becomes true on the first denial. It both shows the rationale text and marks that the next
    // denial counts as the second.
    val showRationale = remember { mutableStateOf(false) }

    // The launcher is registered during composition. Its result is passed to onPermissionResult
    // together with both flags, so a denial updates the same state the UI reads.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { granted ->
            onPermissionResult(showRationale, rationaleShown, activity, logger, onPermissionGranted, onBackClick, granted)
        }
    )


    DesignSystemTheme {

        drawScreenContent(
            currentStep = currentStep,
            totalSteps = totalSteps,
            context = context,
            onNavigateBack = onNavigateBack,
            rationaleShown = rationaleShown,
            onPermissionGranted = onPermissionGranted,
            logger = logger,
            permissionLauncher = permissionLauncher,
            showRationale = showRationale
        )
    }

}

/**
 * Shows a background-location disclosure dialog over the permission screen when that permission is
 * missing. It then delegates with steps from the coordinator and a back action that stores a
 * preference.
 */
@Composable
fun LocationForegroundScreen(
    onPermissionGranted: () -> Unit,
    logger: Logger,
    activity: Activity,
    coordinator: OnboardingCoordinator,
) {
    // The prominent disclosure is displayed as a dialog on top of the permission screen

    val context = LocalContext.current
    val permissionManager = PermissionManager()

    // Re-evaluated on every recomposition, so the dialog branch disappears as soon as background
    // permission is held.
    val shouldShowProminentDisclosure = !permissionManager.hasBackgroundLocationPermission(context = context)
    if (shouldShowProminentDisclosure) {
        // Starts visible. Once dismissed by OK or by tapping outside, it stays hidden for as long
        // as this branch stays composed.
        val showOkDialog = remember { mutableStateOf(true) }
        if(showOkDialog.value) {
            AlertDialog(
                onDismissRequest = { dismissOkDialog(showOkDialog) },
                confirmButton = { drawOkButton(context, showOkDialog) },
                text = { drawProminentDisclosure(context) },
                title = { drawLocationInBackgroundText(context) },
                containerColor = DesignSystemTheme.colors.background.primary,
            )
        }
    }

    // Keyed on the callback, so the wrapper keeps the same identity across recompositions until
    // onPermissionGranted changes.
    val onClick = remember(onPermissionGranted) { { invokeCallback(onPermissionGranted) } }
    val currentStep = coordinator.currentStep
    // Keyed on context. After a second denial this sets the preference that allows continuing
    // without foreground location.
    val onBack = remember(context) { { enableContinueOnLocationPermissions(context = context) } }
    val totalSteps = coordinator.totalSteps
    // onNavigateBack is left at its empty default, so the navbar back tap does nothing on this
    // path.
    LocationForegroundScreen(onPermissionGranted = onClick, currentStep = currentStep, onBackClick = onBack, totalSteps = totalSteps, logger = logger, activity = activity)
}

@Composable
private fun drawNavbar(
    currentStep: Int?,
    totalSteps: Int?,
    context: Context,
    onBackClick: () -> Unit
) {
    // Step title and back arrow exclude each other. With currentStep 2 and totalSteps 5, the title
    // is the step_x_of_x string filled with "2" and "5", and there is no arrow. With both null,
    // only the arrow shows. With exactly one null, neither shows.
    Navbar(
        leftIcon = if (currentStep == null && totalSteps == null) DesignSystemR.drawable.arrow_left_bold else null,
        title = if (currentStep != null && totalSteps != null) {
            context.getString(
                R.string.step_x_of_x,
                currentStep.toString(),
                totalSteps.toString()
            )
        } else null,
        subtitle = context.getString(R.string.app_setup),
        onLeftClick = { invokeWhenNoSteps(currentStep, totalSteps, onBackClick) },
    )
}

@Composable
private fun drawScreenContent(
    currentStep: Int?,
    totalSteps: Int?,
    context: Context,
    onNavigateBack: () -> Unit,
    rationaleShown: MutableState<Boolean>,
    onPermissionGranted: () -> Unit,
    logger: Logger?,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    showRationale: MutableState<Boolean>,
) {
    // The navbar gets onNavigateBack, and the bottom button drives permission checks through the
    // shared launcher. The body reads showRationale only.
    Scaffold(
        topBar = { drawNavbar(currentStep, totalSteps, context, onNavigateBack) },
        bottomBar = {
            drawContinueButton(
                rationaleShown = rationaleShown,
                context = context,
                onPermissionGranted = onPermissionGranted,
                logger = logger,
                permissionLauncher = permissionLauncher,
                TAG = "SolnoriaAppLocationForegroundScreen"
            )
        },
        containerColor = DesignSystemTheme.colors.background.primary,
    ) { paddingValues ->
        drawHeaderAndRationale(context, showRationale, paddingValues)
    }
}

@Composable
private fun drawHeaderAndRationale(
    context: Context,
    showRationale: MutableState<Boolean>,
    paddingValues: PaddingValues
) {
    Box(
        modifier = Modifier.padding(paddingValues),
    ) {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
        ) {
            HeaderWithParagraph(
                header = context.getString(R.string.location),
                modifier = Modifier.padding(
                    top = DesignSystemTheme.spacing.spacing80,
                    start = DesignSystemTheme.spacing.spacing160,
                    end = DesignSystemTheme.spacing.spacing160,
                    bottom = DesignSystemTheme.spacing.spacing40,
                ),
                paragraph = context.getString(R.string.location_foreground_description)
            )

            // Read from state, so the rationale text appears as soon as a denial sets the flag.
            if (showRationale.value) {
                Text(
                    text = context.getString(R.string.location_foreground_rationale),
                    style = DesignSystemTheme.typography.paragraphM,
                    color = DesignSystemTheme.colors.labels.primary,
                    modifier = Modifier.padding(
                        top = DesignSystemTheme.spacing.spacing80,
                        start = DesignSystemTheme.spacing.spacing160,
                        end = DesignSystemTheme.spacing.spacing160,
                        bottom = DesignSystemTheme.spacing.spacing40,
                    ),
                )
            }
        }
    }
}

@Composable
private fun drawLocationInBackgroundText(context: Context) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = context.getString(R.string.location_in_background),
            style = DesignSystemTheme.typography.captionL,
            color = DesignSystemTheme.colors.labels.primary,
        )
    }
}

@Composable
private fun drawProminentDisclosure(context: Context) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = context.getString(R.string.location_prominant_disclosure_text),
            style = DesignSystemTheme.typography.paragraphS,
            color = DesignSystemTheme.colors.labels.primary,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun drawOkButton(context: Context, showOkDialog: MutableState<Boolean>) {
    SolnoriaButton(
        size = SolnoriaButtonSize.MEDIUM,
        type = SolnoriaButtonType.PRIMARY,
        behavior = SolnoriaButtonBehavior.FULL_WIDTH,
        text = context.getString(R.string.ok),
        onClick = { dismissOkDialog(showOkDialog) },
    )
}

@Composable
private fun drawContinueButton(
    rationaleShown: MutableState<Boolean>,
    context: Context,
    onPermissionGranted: () -> Unit,
    logger: Logger?,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    TAG: String
) {
    CtaBox(
        text = context.getString(if (rationaleShown.value) R.string._continue else R.string.allow),
        onClick = {
            if (rationaleShown.value) {
                onPermissionGranted()
            } else {
                // Checked fresh on every tap, so a permission granted elsewhere, such as in system
                // settings, skips the request dialog.
                val result = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                val name = when (result) {
                    PackageManager.PERMISSION_GRANTED -> "Permission GRANTED!"
                    PackageManager.PERMISSION_DENIED -> "Permission DENIED!"
                    else -> "N/A"
                }

                // Logs the mapped label. Any result other than granted or denied logs "N/A" and
                // falls through to a request.
                logger?.debug(TAG, "onClick: $name")
                if (result == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted()
                } else {
                    // The outcome arrives asynchronously in onPermissionResult through the
                    // launcher's callback.
                    permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                }
            }
        },
        icon = DesignSystemR.drawable.arrow_right_bold
    )
}

/**
 * Applies the launcher result. A grant moves on at once. A first denial only sets showRationale. A
 * denial while showRationale is already true calls onBackClick and sets rationaleShown, so the
 * next button tap proceeds. Example: deny, then deny again; the first call sets showRationale, and
 * the second calls onBackClick and sets rationaleShown.
 */
private fun onPermissionResult(
    showRationale: MutableState<Boolean>,
    rationaleShown: MutableState<Boolean>,
    activity: Activity,
    logger: Logger?,
    onPermissionGranted: () -> Unit,
    onBackClick: () -> Unit,
    granted: Boolean
) {
    val TAG = "SolnoriaAppLocationForegroundScreen"

    if (granted) {
        logger?.information(TAG, "User granted permission - navigating to next destination")
        onPermissionGranted()
    } else {
        if (showRationale.value) {
            // Denied again after the rationale was shown
            logger?.warning(TAG, "We have already shown rationale - allowing user to continue with potentially wrong settings")
            // onBackClick runs before rationaleShown changes. On the coordinator path it stores
            // the preference before the button relabels.
            onBackClick()
            rationaleShown.value = true
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // First time denial, show rationale
            showRationale.value = true
        } else {
            // When the system reports that no rationale is needed, the same flag is still set, so
            // the next denial is handled as the second.
            showRationale.value = true
        }
    }
}

/**
 * Used by both the dialog's outside-tap dismissal and its OK button, so either path hides the
 * dialog the same way.
 */
private fun dismissOkDialog(showOkDialog: MutableState<Boolean>) {
    showOkDialog.value = false
}

private fun enableContinueOnLocationPermissions(context: Context) {
    // Resolves Preferences through Koin from the application context. The cast requires
    // applicationContext to be an Application.
    val preferences: Preferences = (context.applicationContext as Application).get()
    preferences.setEnableContinueOnLocationForegroundPermissions(true)
}

/**
 * Calls the callback only when neither step value is present, mirroring the navbar's arrow
 * condition.
 */
private fun invokeWhenNoSteps(currentStep: Int?, totalSteps: Int?, onClick: () -> Unit) {
    if (currentStep == null && totalSteps == null) {
        onClick()
    }
}

/**
 * Forwards to the callback unchanged, so the remembered lambda simply runs onPermissionGranted.
 */
private fun invokeCallback(onClick: () -> Unit) {
    onClick()
}
