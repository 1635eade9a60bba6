/*
 * Renders the notification-permission step of onboarding and drives the POST_NOTIFICATIONS
 * request. The coordinator overload only supplies the step counter and a callback that persists
 * the continue flag. The inner overload owns two remembered flags, rationaleShown and
 * continueEnabled: the result launcher writes them, and the body and call-to-action button read
 * them. A tap either finishes at once (already granted, or continuing enabled) or launches the
 * system request. A grant calls onDone, a first denial reveals the rationale text, and a later
 * denial turns the button into a continue action. Both flags live in remember, so they start false
 * each time the screen enters composition.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.solnoria.R
import com.solnoria.components.CtaBox
import com.solnoria.components.HeaderWithParagraph
import com.solnoria.components.Navbar
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.logging.Logger
import com.solnoria.utility.Preferences
import org.koin.android.ext.android.getKoin

@Composable
fun NotificationPermissionScreen(
    onDone: () -> Unit,
    logger: Logger,
    activity: Activity,
    coordinator: OnboardingCoordinator,
) {
    // LocalContext.current can only be read during composition, so it is captured here for use
    // inside the non-composable onContinueEnabled lambda.
    val context = LocalContext.current
    // currentStep and totalSteps are read from the coordinator at composition time; with the
    // OnboardingCoordinatorImpl defaults, 0 and 1 would be formatted into the header.
    NotificationPermissionScreen(
        onDone = onDone,
        onContinueEnabled = { markContinueEnabled(context) },
        currentStep = coordinator.currentStep,
        totalSteps = coordinator.totalSteps,
        logger = logger,
        activity = activity,
    )
}

/**
 * Takes plain values and callbacks instead of the coordinator, so it can be used without one;
 * logger may be null, in which case nothing is logged.
 */
@Composable
fun NotificationPermissionScreen(
    onDone: () -> Unit,
    onContinueEnabled: () -> Unit,
    currentStep: Int,
    totalSteps: Int,
    logger: Logger?,
    activity: Activity,
) {
    val context = LocalContext.current
    // Becomes true only after a denial that follows the rationale; it switches the button label
    // and makes the next tap call onDone without requesting again.
    val continueEnabled = remember { mutableStateOf(false) }
    // Set on the first denial; it shows the rationale text and makes the next denial enable
    // continuing.
    val rationaleShown = remember { mutableStateOf(false) }
    val launcher =
        rememberPermissionLauncher(
            logger = logger,
            tag = "SolnoriaAppNotificationPermissionScreen",
            onDone = onDone,
            rationaleShown = rationaleShown,
            onContinueEnabled = onContinueEnabled,
            continueEnabled = continueEnabled,
            activity = activity,
        )

    DesignSystemTheme {
        buildPermissionScaffold(
            context = context,
            currentStep = currentStep,
            totalSteps = totalSteps,
            rationaleShown = rationaleShown,
            onDone = onDone,
            logger = logger,
            launcher = launcher,
            continueEnabled = continueEnabled,
        )
    }
}

/**
 * Persists the continue flag in the Preferences instance fetched from Koin; the cast requires the
 * application context to be an Application, otherwise it throws ClassCastException.
 */
private fun markContinueEnabled(context: Context) {
    (context.applicationContext as Application).getKoin().get<Preferences>().setEnableContinueOnNotificationPermissions(true)
}

// A first denial only reveals the rationale; a second one lets the user continue without the permission.
@Composable
private fun rememberPermissionLauncher(
    logger: Logger?,
    tag: String,
    onDone: () -> Unit,
    rationaleShown: MutableState<Boolean>,
    onContinueEnabled: () -> Unit,
    continueEnabled: MutableState<Boolean>,
    activity: Activity,
) = rememberLauncherForActivityResult(
    contract = ActivityResultContracts.RequestPermission(),
    onResult = { granted ->
        if (granted) {
            logger?.information(tag, "User granted permission - navigating to next destination")
            onDone.invoke()
        } else {
            if (rationaleShown.value) {
                logger?.warning(tag, "We have already shown rationale - allowing user to continue with potentially wrong settings")
                // Persists the flag through the caller's callback, then flips local state so the
                // button label changes to continue on recomposition.
                onContinueEnabled.invoke()
                continueEnabled.value = true
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                    rationaleShown.value = true
                } else {
                    rationaleShown.value = true
                }
            }
        }
    },
)

@Composable
private fun buildPermissionScaffold(
    context: Context,
    currentStep: Int,
    totalSteps: Int,
    rationaleShown: MutableState<Boolean>,
    onDone: () -> Unit,
    logger: Logger?,
    launcher: ManagedActivityResultLauncher<String, Boolean>,
    continueEnabled: MutableState<Boolean>,
) {
    Scaffold(
        topBar = {
            Navbar(
                title = context.getString(R.string.step_x_of_x, currentStep.toString(), totalSteps.toString()),
                subtitle = context.getString(R.string.app_setup),
            )
        },
        bottomBar = {
            buildPermissionCta(
                continueEnabled = continueEnabled,
                context = context,
                onDone = onDone,
                logger = logger,
                launcher = launcher,
                tag = "SolnoriaAppNotificationPermissionScreen",
            )
        },
        containerColor = getPrimaryBackgroundColor(),
    ) { paddingValues ->
        buildPermissionBody(context = context, rationaleShown = rationaleShown, paddingValues = paddingValues)
    }
}

@Composable
private fun buildPermissionCta(
    continueEnabled: MutableState<Boolean>,
    context: Context,
    onDone: () -> Unit,
    logger: Logger?,
    launcher: ManagedActivityResultLauncher<String, Boolean>,
    tag: String,
) {
    // The label follows continueEnabled: allow until the user has denied after seeing the
    // rationale, continue afterwards.
    CtaBox(
        text = context.getString(if (continueEnabled.value) R.string._continue else R.string.allow),
        icon = DesignSystemR.drawable.arrow_right_bold,
        onClick = {
            if (continueEnabled.value) {
                // Once continuing is enabled, the permission state is no longer checked.
                onDone.invoke()
            } else {
                val permissionState = ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS,
                )
                // Used only for the debug log: DENIED maps to "Permission DENIED!", GRANTED to
                // "Permission GRANTED!", and any other value to "N/A".
                val status = permissionState.takeIf { it != PackageManager.PERMISSION_DENIED }?.let {
                    if (it == PackageManager.PERMISSION_GRANTED) "Permission GRANTED!" else "N/A"
                } ?: "Permission DENIED!"
                logger?.debug(tag, "onClick: $status")
                // An existing grant skips the system dialog; every other state launches the
                // request, whose result the launcher callback handles.
                when (permissionState) {
                    PackageManager.PERMISSION_GRANTED -> onDone.invoke()
                    else -> launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        },
    )
}

@Composable
private fun buildPermissionBody(
    context: Context,
    rationaleShown: MutableState<Boolean>,
    paddingValues: PaddingValues,
) {
    val theme = DesignSystemTheme
    Box(modifier = Modifier.padding(paddingValues)) {
        // Scrolls so the header and rationale stay reachable when they do not fit between the top
        // and bottom bars.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            HeaderWithParagraph(
                header = context.getString(R.string.notifications),
                modifier = Modifier.padding(
                    top = theme.spacing.spacing80,
                    start = theme.spacing.spacing160,
                    end = theme.spacing.spacing160,
                    bottom = theme.spacing.spacing40,
                ),
                paragraph = context.getString(R.string.notifications_permission_desc),
            )
            // Shown only after the first denial, in the danger foreground color.
            if (rationaleShown.value) {
                Text(
                    text = context.getString(R.string.notifications_permission_rationale),
                    modifier = Modifier.padding(
                        top = theme.spacing.spacing80,
                        start = theme.spacing.spacing160,
                        end = theme.spacing.spacing160,
                        bottom = theme.spacing.spacing40,
                    ),
                    color = getDangerForegroundColor(),
                    style = theme.typography.paragraphM,
                )
            }
        }
    }
}

@Composable private fun getPrimaryBackgroundColor() = DesignSystemTheme.colors.background.primary

@Composable private fun getDangerForegroundColor() = DesignSystemTheme.colors.status.danger.foreground.primary
