/*
 * Wraps the success UI so that continuing runs the caller's next-step navigation during first-time
 * onboarding setup and finishes the hosting activity otherwise.
 */
package com.solnoria.login.ui

import androidx.compose.runtime.Composable
import com.solnoria.ui.launch.OnboardingCoordinator
import kotlin.Unit

class SuccessScreen(
    private val coordinator: OnboardingCoordinator,
    private val finishActivity: () -> Unit
) {
    @Composable
    fun SuccessScreenWrapper(
        navigateAfterSuccess: () -> Unit
    ) {
        SuccessScreenUI {
            if (coordinator.isOnboardingFirstTimeSetup) {
                navigateAfterSuccess()
            } else {
                finishActivity()
            }
        }
    }
}
