package com.solnoria.ui.subscription

/**
 * Switches the subscription [subscriptionId] to the plan [sku] ([changeSubscriptionPlan]).
 */
internal suspend fun SubscriptionOverviewViewModel.changeBillingPeriodShouldRefreshData(
    sku: String,
    subscriptionId: String,
) {
    // Any value the server call returns is not passed on; only completion or a thrown exception
    // reaches the caller.
    serverCommunicationManager.changeSubscriptionPlan(
        sku,
        subscriptionId,
    )
}
