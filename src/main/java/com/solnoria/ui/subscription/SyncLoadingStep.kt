/*
 * Detects the end of a load by comparing the remembered isLoading flag with the sheet state, and
 * moves to the confirmation step when the load succeeds.
 */
package com.solnoria.ui.subscription

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal suspend fun syncLoadingStep(
    isLoading: MutableState<Boolean>,
    state: State<SubscriptionCancellationState>,
    step: MutableState<SubscriptionCancellation.Steps>
) {
    // The remembered flag must already be true, so a sheet that was never loading cannot jump to
    // confirmation.
    if (!SubscriptionCancellation.isLoadingFlag(isLoading)) {
        // not loading before: only record the current loading state
        SubscriptionCancellation.setLoadingFlag(isLoading, SubscriptionCancellation.sheetState(state).isLoading)
        return
    }

    // loading finished without error → show the confirmation
    if (!SubscriptionCancellation.sheetState(state).isLoading && !SubscriptionCancellation.sheetState(state).error) {
        // For example, flag true, sheet isLoading false and error false gives CONFIRMATION; with
        // error true the step stays as it is.
        SubscriptionCancellation.setStep(step, SubscriptionCancellation.Steps.CONFIRMATION)
    }

    SubscriptionCancellation.setLoadingFlag(isLoading, SubscriptionCancellation.sheetState(state).isLoading)
}
