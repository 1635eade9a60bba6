/*
 * Shows the Google Play services step of onboarding, or skips it at once when there is nothing to
 * resolve. The first overload asks PlayServicesManager whether user action is needed. If none is
 * needed, it calls dismiss and draws nothing. Otherwise it hands the step numbers from the
 * coordinator to the second overload. That overload draws a step navbar, an explanation and a
 * button that opens a Play services error dialog.
 */
package com.solnoria.ui.launch

import com.solnoria.design_system.theme.getPrimaryBackgroundColor
import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.common.GoogleApiAvailability
import com.solnoria.R
import com.solnoria.components.CtaBox
import com.solnoria.components.HeaderWithParagraph
import com.solnoria.components.Navbar
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.ui.AlertUtils
import com.solnoria.utility.PlayServicesManager

@Composable
fun PlayServicesAvailabilityScreen(
    dismiss: () -> Unit,
    activity: Activity,
    coordinator: OnboardingCoordinator,
) {
    val context = LocalContext.current
    // This is not remembered, so the check runs again on every recomposition of this composable.
    val requiresUserAction = PlayServicesManager.playServicesRequiresUserAction(context)

    // Nothing for the user to resolve, so move on.
    if (!requiresUserAction) {
        // Calling dismiss inside a Unit-keyed LaunchedEffect runs it once while this branch stays
        // composed, instead of calling it directly during composition.
        LaunchedEffect(Unit) {
            dismiss()
        }
        return
    }

    // Step numbers are read from the coordinator at composition time, so this screen shows
    // whatever step the coordinator holds at that moment.
    PlayServicesAvailabilityScreen(
        currentStep = coordinator.currentStep,
        totalSteps = coordinator.totalSteps,
        activity = activity,
    )
}

@Composable
fun PlayServicesAvailabilityScreen(
    currentStep: Int,
    totalSteps: Int,
    activity: Activity,
) {
    val context = LocalContext.current

    DesignSystemTheme {
        val backgroundColor = DesignSystemTheme.getPrimaryBackgroundColor()

        // When the dialog starts a resolution activity, GoogleApiAvailability uses this request
        // code, so the result can be matched in the activity's onActivityResult.
        val errorResolutionRequestCode = FragmentPlayServicesAvailability.PLAY_SERVICES_AVAILABILITY_REQUEST_CODE

        Scaffold(
            topBar = {
                val stepOfXText = context.getString(
                    R.string.step_x_of_x,
                    currentStep.toString(),
                    totalSteps.toString(),
                )
                val appSetupTitle = context.getString(R.string.app_setup)

                Navbar(
                    title = stepOfXText,
                    subtitle = appSetupTitle,
                )
            },
            bottomBar = {
                val cta = context.getString(R.string.resolve_issue)

                val ctaClick = remember(activity, context) {
                    {
                        // Shows the Google Play Services error dialog, or a generic error if there is none.
                        val googleApiAvailability = GoogleApiAvailability.getInstance()
                        // The status is read when the button is tapped, not when the screen is
                        // composed. getErrorDialog returns null when the status has no
                        // user-resolvable dialog, so the elvis falls back to a generic support
                        // error alert.
                        val errorDialog = googleApiAvailability.getErrorDialog(
                            activity,
                            googleApiAvailability.isGooglePlayServicesAvailable(context),
                            errorResolutionRequestCode,
                            null,
                        )
                            ?: AlertUtils.createErrorAlertDialog(context, R.string.unknown_error_contact_support)
                        // Each tap builds and shows a new dialog.
                        errorDialog.show()
                    }
                }

                CtaBox(cta, DesignSystemR.drawable.arrow_right_bold, ctaClick)
            },
            containerColor = backgroundColor,
        ) { contentPadding ->
            Box(
                modifier = Modifier.padding(contentPadding),
            ) {
                // The column scrolls so the header and paragraph stay reachable on short screens
                // or with large fonts.
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                ) {
                    val playServicesIssue = context.getString(R.string.play_services)
                    val playServicesIssueMessage = context.getString(R.string.play_services_issue)

                    HeaderWithParagraph(
                        playServicesIssue,
                        modifier = Modifier.padding(
                            start = DesignSystemTheme.spacing.spacing160,
                            end = DesignSystemTheme.spacing.spacing160,
                            top = DesignSystemTheme.spacing.spacing80,
                            bottom = DesignSystemTheme.spacing.spacing40,
                        ),
                        paragraph = playServicesIssueMessage,
                    )
                }
            }
        }
    }
}
