/*
 * Shows the welcome step of onboarding. The first overload wraps dismiss so that the Continue
 * button first saves a preference to stop showing the welcome step, and then dismisses. It passes
 * the step numbers from the coordinator on to the second overload. That overload draws the step
 * navbar, a Continue call to action and the welcome heading and text.
 */
package com.solnoria.ui.launch

import com.solnoria.design_system.theme.getPrimaryBackgroundColor
import android.app.Application
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.solnoria.R
import com.solnoria.components.CtaBox
import com.solnoria.components.HeaderWithParagraph
import com.solnoria.components.Navbar
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.utility.Preferences
import org.koin.android.ext.android.get

@Composable
fun WelcomeScreen(dismiss: () -> Unit, coordinator: OnboardingCoordinator) {
    val context = LocalContext.current

    // Keying remember on dismiss and context keeps the same lambda across recompositions and
    // rebuilds it only when either one changes. The flag is written before dismiss runs, so it is
    // already saved when the next step starts.
    val onContinue = remember(dismiss, context) {
        {
            // Koin's get extension needs an Application receiver, so the application context is
            // cast to Application. Preferences is resolved again on every tap.
            val applicationContext = context.applicationContext
            (applicationContext as Application).get<Preferences>().setShowFragmentWelcome(false)
            dismiss.invoke()
        }
    }

    // The wrapped lambda is passed as dismiss, so the call to action in the second overload also
    // writes the preference.
    WelcomeScreen(
        dismiss = onContinue,
        currentStep = coordinator.currentStep,
        totalSteps = coordinator.totalSteps,
    )
}

/**
 * Displays the welcome screen as part of the overall app setup onboarding process.
 */
@Composable
fun WelcomeScreen(
    dismiss: () -> Unit,
    currentStep: Int,
    totalSteps: Int,
) {
    val context = LocalContext.current

    DesignSystemTheme {
        val backgroundColor = DesignSystemTheme.getPrimaryBackgroundColor()

        // The step numbers are passed to step_x_of_x as strings. For example, currentStep 2 and
        // totalSteps 5 become the format arguments "2" and "5".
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
                val cta = context.getString(R.string._continue)

                CtaBox(cta, DesignSystemR.drawable.arrow_right_bold, dismiss)
            },
            containerColor = backgroundColor,
        ) { contentPadding ->
            Box(
                modifier = Modifier.padding(contentPadding),
            ) {
                // Vertical scrolling lets the welcome text overflow the space between the bars
                // without being clipped.
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                ) {
                    val welcome = context.getString(R.string.welcome)
                    val welcomeText = context.getString(R.string.welcome_text)

                    // Padding is wider at the start, end and top than at the bottom, using the
                    // theme's spacing tokens.
                    HeaderWithParagraph(
                        welcome,
                        modifier = Modifier.padding(
                            start = DesignSystemTheme.spacing.spacing160,
                            end = DesignSystemTheme.spacing.spacing160,
                            top = DesignSystemTheme.spacing.spacing80,
                            bottom = DesignSystemTheme.spacing.spacing40,
                        ),
                        paragraph = welcomeText,
                    )
                }
            }
        }
    }
}
