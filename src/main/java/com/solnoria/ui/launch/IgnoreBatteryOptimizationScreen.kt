/*
 * Shows an onboarding step that asks the user to exempt the app from battery optimization, and
 * moves on once the exemption holds. The coordinator overload decides whether the step appears at
 * all. It passes the step numbers and an exemption check to the stateless overload. The bottom
 * button either advances at once or opens the system request screen through an activity-result
 * launcher. That result goes to onSettingsResult, which starts main-thread polling that ends in
 * onNextClick, or reveals a clarification text for another try.
 */
package com.solnoria.ui.launch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.solnoria.R
import com.solnoria.components.CtaBox
import com.solnoria.components.HeaderWithParagraph
import com.solnoria.components.Navbar
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.design_system.theme.DesignSystemTheme.spacing
import com.solnoria.utility.PermissionManager

/**
 * Entry used with the onboarding coordinator; it shows the step only when both the app is still
 * optimized and the coordinator allows it.
 */
@Composable
fun IgnoreBatteryOptimizationScreen(
    coordinator: OnboardingCoordinator,
    onNextClick: () -> Unit
) {
    val context = LocalContext.current
    val permissionManager = PermissionManager()

    val shouldShow =
        !permissionManager.isIgnoringBatteryOptimizations(context) &&
                coordinator.showFragmentIgnoreBatteryOptimizations

    // The screen is skipped when the app is already exempt or the coordinator turns it off; this
    // call runs from an effect, so it happens once while this branch stays in composition.
    if (!shouldShow) {
        LaunchedEffect(Unit) { onNextClick() }
        return
    }

    // The check lambda calls isBatteryOptimizationIgnored on each use, so it reads the live system
    // state after the user returns from Settings, not the value seen at composition.
    IgnoreBatteryOptimizationScreen(
        onNextClick = onNextClick,
        currentStep = coordinator.currentStep,
        totalSteps = coordinator.totalSteps,
        isIgnoringBatteryOptimization = { isBatteryOptimizationIgnored(context) }
    )
}

/**
 * Stateless screen: takes the exemption check as a lambda so every caller decides how the current
 * state is read.
 */
@Composable
fun IgnoreBatteryOptimizationScreen(
    onNextClick: () -> Unit,
    currentStep: Int,
    totalSteps: Int,
    isIgnoringBatteryOptimization: () -> Boolean
) {
    val context = LocalContext.current
    // Posting to the main looper keeps the polling checks and the onNextClick call on the UI
    // thread.
    val handler = Handler(Looper.getMainLooper())
    // Polls until the setting is applied, moving on after about 100 tries either way.
    val updateRunnable = object : Runnable {
        private var loopCount = 0
        override fun run() {
            // loopCount runs from 0 to 101 with a 50 ms delay between runs, so at worst
            // onNextClick fires after roughly 101 × 50 ms ≈ 5 seconds even if the exemption never
            // shows up.
            if (isIgnoringBatteryOptimization() || loopCount > 100) {
                onNextClick()
            } else {
                loopCount++
                handler.postDelayed(this, 50)
            }
        }
    }
    // Remembered so the clarification stays visible across recompositions; only onSettingsResult
    // sets it, and nothing here clears it.
    val showClarification = remember { mutableStateOf(false) }

    // Receives the result of the system settings screen started by
    // launchBatteryOptimizationRequest.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onSettingsResult(isIgnoringBatteryOptimization, handler, updateRunnable, showClarification, it)
    }

    DesignSystemTheme {
        ScreenContent(
            context = context,
            currentStep = currentStep,
            totalSteps = totalSteps,
            onNextClick = onNextClick,
            isIgnoringBatteryOptimization = isIgnoringBatteryOptimization,
            launcher = launcher,
            showClarification = showClarification

        )
    }
}


@Composable
private fun ScreenContent(
    context: Context,
    currentStep: Int,
    totalSteps: Int,
    onNextClick: () -> Unit,
    isIgnoringBatteryOptimization: () -> Boolean,
    launcher: ActivityResultLauncher<Intent>,
    showClarification: MutableState<Boolean>
) {
    // The top bar shows progress, the bottom bar holds the action that opens Settings, and the
    // body gets the scaffold padding so it is not hidden under either bar.
    Scaffold(
        topBar = {
            NavbarContent(
                context = context,
                currentStep = currentStep,
                totalSteps = totalSteps
            )
        },
        bottomBar = {
            NextButton(
                context = context,
                onOpenSettings = {
                    launchBatteryOptimizationRequest(isIgnoringBatteryOptimization, onNextClick, launcher, context)
                }
            )
        },
        containerColor = DesignSystemTheme.colors.background.primary
    ) { paddingValues ->
        DescriptionColumn(
            context = context,
            showClarification = showClarification,
            paddingValues = paddingValues
        )
    }
}


@Composable
private fun NavbarContent(context: Context, currentStep: Int, totalSteps: Int) {
    // Step numbers are passed as strings to the step_x_of_x format resource.
    Navbar(
        title = context.getString(R.string.step_x_of_x, currentStep.toString(), totalSteps.toString()),
        subtitle = context.getString(R.string.app_setup)
    )
}

@Composable
private fun NextButton(
    context: Context,
    onOpenSettings: () -> Unit
) {
    CtaBox(
        text = context.getString(R.string.ignore_battery_optimizations),
        icon = com.solnoria.design_system.R.drawable.arrow_right_bold,
        onClick = onOpenSettings
    )
}




@Composable
private fun DescriptionColumn(
    context: Context,
    showClarification: MutableState<Boolean>,
    paddingValues: PaddingValues
) {
    val title = context.getString(R.string.ignore_battery_optimizations)
    val paragraph = context.getString(R.string.ignore_battery_optimizations_text)

    Box(modifier = Modifier.padding(paddingValues)) {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {
            HeaderWithParagraph(
                header = title,
                modifier = Modifier.padding(
                    top = spacing.spacing80,
                    start = spacing.spacing160,
                    end = spacing.spacing160,
                    bottom = spacing.spacing40
                ),
                paragraph = paragraph,
            )
            // Extra text appears only after the user came back from Settings without granting the
            // exemption.
            if (showClarification.value) {
                Text(
                    text = context.getString(R.string.ignore_battery_optimizations_text_clarification),
                    style = DesignSystemTheme.typography.paragraphM,
                    color = DesignSystemTheme.colors.labels.primary,
                    modifier = Modifier.padding(
                        top = spacing.spacing80,
                        start = spacing.spacing160,
                        end = spacing.spacing160,
                        bottom = spacing.spacing40
                    )
                )
            }
        }
    }
}

/**
 * Builds a new PermissionManager on each call, so every check queries the system afresh.
 */
private fun isBatteryOptimizationIgnored(
    context: Context
): Boolean {
    return PermissionManager().isIgnoringBatteryOptimizations(context)
}

private fun onSettingsResult(
    isIgnoringBatteryOptimization: () -> Boolean,
    handler: Handler,
    updateRunnable: Runnable,
    showClarification: MutableState<Boolean>,
    activityResult: ActivityResult
) {
    // Branch order matters: an OK result starts polling without checking, because the system
    // setting may lag behind the dialog result.
    when {
        activityResult.resultCode == Activity.RESULT_OK -> {
            handler.post(updateRunnable)
        }
        // A non-OK result still advances if the exemption is already in place; the first run of
        // the runnable then calls onNextClick at once.
        isIgnoringBatteryOptimization() -> {
            handler.post(updateRunnable)
        }
        else -> {
            // Leaves the user on this screen with the explanation, so the button can be pressed
            // again.
            showClarification.value = true
        }
    }
}




private fun launchBatteryOptimizationRequest(
    isIgnoringBatteryOptimization: () -> Boolean,
    onNextClick: () -> Unit,
    launcher: ActivityResultLauncher<Intent>,
    context: Context
) {
    // Covers the user granting the exemption elsewhere in the meantime, so the system screen is
    // not opened for nothing.
    if (isIgnoringBatteryOptimization()) {
        onNextClick()
        return
    }
    val intent = Intent().apply {
        action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
        // The package URI names this app, so the system request applies to it.
        data = Uri.parse("package:${context.packageName}")
    }
    launcher.launch(intent)
}
