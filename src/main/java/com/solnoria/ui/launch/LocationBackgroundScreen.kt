/*
 * Walks the user through granting background location during onboarding. The first overload draws
 * the screen and runs the request flow with two remembered flags. On the first tap it checks the
 * permission and, if it is missing, launches the system request. A first denial only shows extra
 * rationale text. A second denial marks the permission as denied, calls
 * onContinueWithoutPermission and turns the button into a plain continue that calls onDone. The
 * second overload adds a disclosure dialog on top, passes in step numbers from the coordinator and
 * stores a preference when the user goes on without the permission.
 */
package com.solnoria.ui.launch

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.solnoria.R
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.components.CtaBox
import com.solnoria.components.HeaderWithParagraph
import com.solnoria.components.Navbar
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.logging.Logger
import com.solnoria.utility.Preferences
import org.koin.android.ext.android.getKoin
import com.solnoria.design_system.R as DesignSystemR

/**
 * When currentStep and totalSteps are both null the navbar shows a back arrow that calls onSkip.
 * When both are set it shows a step subtitle instead. A mix of null and non-null shows neither.
 */
@Composable
fun LocationBackgroundScreen(onDone: () -> Unit, onContinueWithoutPermission: () -> Unit, currentStep: Int?, totalSteps: Int?, logger: Logger?, activity: Activity, onSkip: () -> Unit = {}) {
    val context = LocalContext.current
    // Becomes true only after a denial that comes once the rationale is already visible. From then
    // on the bottom button reads continue and calls onDone without asking again.
    val permissionDenied = remember { mutableStateOf(false) }
    // Set by the first denial. It makes the rationale text visible and makes the next denial
    // final.
    val rationaleShown = remember { mutableStateOf(false) }

    // Runs when the system permission dialog returns. The dialog is launched from the button's
    // onClick when the permission is missing.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
        val logTag = "SolnoriaAppLocationBackgroundScreen"
        if (isGranted) {
            // Permission granted - navigate to the next step
            logger?.information(logTag, "User granted permission - navigating to next destination")
            onDone()
        } else {
            // Example: tap, deny, and rationaleShown becomes true. Tap again, deny again, and this
            // branch sets permissionDenied and calls onContinueWithoutPermission. A third tap then
            // calls onDone.
            if (rationaleShown.value) {
                // The warning is logged before the state change, so the log records the second
                // denial even though onDone is not called here.
                logger?.warning(logTag, "We have already shown rationale - allowing user to continue with potentially wrong settings")
                permissionDenied.value = true
                // Only the continue-without-permission callback runs here, not onDone. The user
                // still has to tap the relabelled button to move on.
                onContinueWithoutPermission()
            } else {
                // The result of this query is only used to pick a branch below. The query itself
                // has no side effect on the flow.
                val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )
                // Both branches set rationaleShown to true, so the first denial always shows the
                // rationale, whatever the system reports.
                if (shouldShowRationale) {
                    rationaleShown.value = true
                } else {
                    // "Don't re-ask again" likely selected - show rationale as fallback
                    rationaleShown.value = true
                }
            }
        }
    }

    DesignSystemTheme {
        Scaffold(
            topBar = {
                Navbar(
                    leftIcon = if (currentStep == null && totalSteps == null) DesignSystemR.drawable.arrow_left_bold else null,
                    subtitle = if (currentStep != null && totalSteps != null) context.getString(
                        R.string.step_x_of_x,
                        currentStep.toString(),
                        totalSteps.toString()
                    ) else null,
                    title = context.getString(R.string.app_setup),
                    onLeftClick = { if (currentStep == null && totalSteps == null) onSkip() }
                )
            },
            bottomBar = {
                CtaBox(
                    text = if (permissionDenied.value) {
                        // Shown once permissionDenied is true, matching the onClick branch that
                        // calls onDone directly.
                        context.getString(R.string._continue)
                    } else {
                        // From Android 11 (API 30) the package manager supplies the system's own
                        // label for the background location option. The button text then matches
                        // what the user sees in settings; older versions use the app string.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            context.packageManager.backgroundPermissionOptionLabel.toString()
                        } else {
                            context.getString(R.string.allow_always)
                        }
                    },
                    icon = DesignSystemR.drawable.arrow_right_bold,
                    onClick = {
                        val logTag = "SolnoriaAppLocationBackgroundScreen"
                        if (permissionDenied.value) {
                            // Denied again after the rationale - allow user to continue
                            onDone()
                        } else {
                            // Check if permission is already granted before requesting
                            val hasPermission = ContextCompat.checkSelfPermission(
                                context,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION
                            )
                            // Only used for the debug log line. Any result other than granted or
                            // denied is logged as N/A.
                            val permissionStatus = when (hasPermission) {
                                PackageManager.PERMISSION_GRANTED -> "Permission GRANTED!"
                                PackageManager.PERMISSION_DENIED -> "Permission DENIED!"
                                else -> "N/A"
                            }
                            logger?.debug(logTag, "onClick: $permissionStatus")

                            // Skips the system dialog when access is already granted, for example
                            // after the user enabled it in settings. The screen then moves on at
                            // once.
                            if (hasPermission == PackageManager.PERMISSION_GRANTED) {
                                // Permission already granted - navigate directly
                                onDone()
                            } else {
                                // Permission not granted - request it
                                launcher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                            }
                        }
                    }
                )
            },
            containerColor = DesignSystemTheme.colors.background.primary,
        ) { paddingValues ->
            Box(modifier = Modifier.padding(paddingValues)) {
                // Vertical scrolling keeps the header, paragraph and rationale reachable between
                // the top and bottom bars when the text is long.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                ) {
                    // The paragraph joins the description and the data usage text with a blank
                    // line between them.
                    HeaderWithParagraph(
                        header = context.getString(R.string.location_in_background),
                        modifier = Modifier.padding(
                            top = DesignSystemTheme.spacing.spacing80,
                            start = DesignSystemTheme.spacing.spacing160,
                            end = DesignSystemTheme.spacing.spacing160,
                            bottom = DesignSystemTheme.spacing.spacing40
                        ),
                        paragraph = "${context.getString(R.string.location_background_description)}\n\n${context.getString(R.string.location_data_usage)}"
                    )

                    // Appears only after the first denial and stays visible for the rest of this
                    // composition.
                    if (rationaleShown.value) {
                        Text(
                            text = context.getString(R.string.location_background_rationale),
                            modifier = Modifier.padding(
                                top = DesignSystemTheme.spacing.spacing80,
                                start = DesignSystemTheme.spacing.spacing160,
                                end = DesignSystemTheme.spacing.spacing160,
                                bottom = DesignSystemTheme.spacing.spacing40
                            ),
                            color = DesignSystemTheme.colors.labels.primary,
                            style = DesignSystemTheme.typography.paragraphM,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Wraps the main screen with a disclosure dialog and fills in the step numbers and the
 * continue-without-permission action. onSkip keeps its empty default.
 */
@Composable
fun LocationBackgroundScreen(onDone: () -> Unit, logger: Logger, activity: Activity, coordinator: OnboardingCoordinator) {
    val context = LocalContext.current
    // Starts true, so the dialog shows each time this screen enters composition. Dismissing the
    // dialog or pressing OK clears the flag, and it stays cleared across recompositions.
    val prominentDisclosure = remember { mutableStateOf(true) }
    // Prominent disclosure dialog shown on top of the permission screen
    if (prominentDisclosure.value) {
        // The dialog is shown in its own window above the screen that is composed below it, so the
        // screen stays underneath until the dialog is closed.
        AlertDialog(
            containerColor = DesignSystemTheme.colors.background.primary,
            onDismissRequest = { prominentDisclosure.value = false },
            confirmButton = {
                SolnoriaButton(
                    size = SolnoriaButtonSize.MEDIUM,
                    type = SolnoriaButtonType.PRIMARY,
                    behavior = SolnoriaButtonBehavior.FULL_WIDTH,
                    text = context.getString(R.string.ok),
                    onClick = { prominentDisclosure.value = false }
                )
            },
            title = {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The dialog title reuses the screen header string, so the dialog and the
                    // screen name the same topic.
                    Text(
                        text = context.getString(R.string.location_in_background),
                        color = DesignSystemTheme.colors.labels.secondary,
                        style = DesignSystemTheme.typography.captionL,
                    )
                }
            },
            text = {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The disclosure text is centred in the dialog and is shown before the user
                    // can reach the bottom button.
                    Text(
                        text = context.getString(R.string.location_prominant_disclosure_text),
                        color = DesignSystemTheme.colors.labels.secondary,
                        textAlign = TextAlign.Center,
                        style = DesignSystemTheme.typography.paragraphS,
                    )
                }
            }
        )
    }
    // onContinueWithoutPermission reads Preferences from Koin through the application context and
    // records that the user may continue without background location. The cast assumes
    // applicationContext is an Application.
    LocationBackgroundScreen(
        onDone = { onDone() },
        onContinueWithoutPermission = {
            (context.applicationContext as Application).getKoin().get<Preferences>()
                .setEnableContinueOnLocationBackgroundPermissions(true)
        },
        currentStep = coordinator.currentStep,
        totalSteps = coordinator.totalSteps,
        logger = logger,
        activity = activity
    )
}
