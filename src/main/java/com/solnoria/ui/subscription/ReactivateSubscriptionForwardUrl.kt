/*
 * Asks the server manager to reactivate a subscription and returns its nullable string unchanged.
 */
package com.solnoria.ui.subscription

internal suspend fun SubscriptionOverviewViewModel.reactivateSubscriptionForwardUrl(
    returnUrl: String,
    subscriptionId: String,
): String? =
    serverCommunicationManager.reactivateSubscription(returnUrl, subscriptionId)
