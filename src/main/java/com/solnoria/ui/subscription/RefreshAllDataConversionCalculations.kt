package com.solnoria.ui.subscription

/** Reloads the subscription conversion calculations when all data is refreshed. */
internal suspend fun SubscriptionOverviewViewModel.refreshAllDataConversionCalculations() {
    // Same call as during initialization, so a full refresh re-runs it completely.
    getSubscriptionConversionCalculationsUseCase()
}
