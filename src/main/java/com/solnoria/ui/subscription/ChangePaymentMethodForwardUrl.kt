/*
 * Asks the server manager to change a subscription's payment method and returns its nullable
 * string.
 */
package com.solnoria.ui.subscription

internal suspend fun SubscriptionOverviewViewModel.changePaymentMethodForwardUrl(
    returnUrl: String,
    subscriptionId: String,
): String? =
    serverCommunicationManager.changePaymentMethod(returnUrl, subscriptionId)
