package com.solnoria.ui.subscription

import kotlinx.coroutines.delay

/**
 * Short pause before the subscription ownerships are fetched.
 */
internal suspend fun SubscriptionOverviewViewModel.fetchSubscriptionOwnershipsDelay() {
    // Fixed 850 ms suspension; cancelling the coroutine ends it early with CancellationException.
    delay(850L)
}
