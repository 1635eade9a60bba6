/*
 * Creates a subscription for the SKU and sanitized voucher through the server manager and returns
 * its nullable string.
 */
package com.solnoria.ui.subscription

internal suspend fun SubscriptionOverviewViewModel.createSubscriptionForwardUrl(
    returnUrl: String,
    subscriptionSku: String,
    sanitizedVoucherCode: String,
): String? =
    serverCommunicationManager.createSubscription(
        returnUrl,
        subscriptionSku,
        sanitizedVoucherCode,
    )
