/*
 * Reruns the conversion-calculations use case, and any value it returns is ignored.
 */
package com.solnoria.ui.subscription

internal suspend fun SubscriptionOverviewViewModel.refreshDataConversionCalculations() {
    getSubscriptionConversionCalculationsUseCase()
}
