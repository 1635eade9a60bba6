package com.solnoria.ui.subscription

import kotlinx.coroutines.delay
import unnamed.gy9

internal suspend fun resetCancellationStateAfterDelay(
    cancellationState: gy9<SubscriptionCancellationState?>?,
    cancellationFlow: SubscriptionCancellation
) {
    // A null state, null value or false flag skips the reset. If the caller is cancelled within
    // the 10,000 ms, no reset happens.
    if (cancellationState?.value?.uncancelled == true) {
        delay(10000L)
        cancellationFlow.subscriptionCancellationViewModel.resetState()
    }
}
