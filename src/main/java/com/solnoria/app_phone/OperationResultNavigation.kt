/*
 * Reacts to the welcome-back result in Compose State: a failed or cancelled result is consumed,
 * then navigation goes to registration; null and every other result do nothing.
 */
package com.solnoria.app_phone

import com.solnoria.login.WelcomeBackViewModel
import com.solnoria.ui.launch.ActivityLaunchNavigation
import androidx.compose.runtime.State

internal fun ActivityLaunch.navigateAfterOperationResult(operationResult: State<WelcomeBackViewModel.OperationResult?>) {
    when (operationResult.value) {
        null -> Unit
        is WelcomeBackViewModel.OperationResult.WelcomeBackFailedOrCancelled -> {
            welcomeBackViewModel.consumeOperationResult()
            composeNavController.navigate(ActivityLaunchNavigation.Login.Registration)
        }
        else -> Unit
    }
}
