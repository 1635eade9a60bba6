package com.solnoria.ui.subscription

/** Loads the subscription conversion calculations during data initialization. */
internal suspend fun SubscriptionOverviewViewModel.initializeDataConversionCalculations() {
    // Invokes the use case for its effect; any result is not kept here.
    getSubscriptionConversionCalculationsUseCase()
}
