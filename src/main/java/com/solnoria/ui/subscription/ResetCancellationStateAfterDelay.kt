/*
 * Waits ten seconds and then resets the cancellation view model, but only if the current state
 * says uncancelled; a null state or value skips both.
 */
package com.solnoria.ui.subscription

import kotlinx.coroutines.delay
import androidx.compose.runtime.State

internal suspend fun resetCancellationStateAfterDelay(
    cancellationState: State<SubscriptionCancellationState?>?,
    cancellationFlow: SubscriptionCancellation
) {
    if (cancellationState?.value?.uncancelled == true) {
        delay(10000L)
        cancellationFlow.subscriptionCancellationViewModel.resetState()
    }
}
