/*
 * Forwards the subscription id to the server communication manager's uncancel call.
 */
package com.solnoria.ui.subscription

suspend fun uncancelSubscriptionRefresh(
    viewModel: SubscriptionOverviewViewModel,
    subscriptionId: String,
) {
    viewModel.serverCommunicationManager.uncancelSubscription(subscriptionId)
}
