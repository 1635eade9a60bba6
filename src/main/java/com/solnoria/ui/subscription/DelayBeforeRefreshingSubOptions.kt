package com.solnoria.ui.subscription

import kotlinx.coroutines.delay

/**
 * Short pause before the subscription options are refreshed.
 */
internal suspend fun SubscriptionOverviewViewModel.delayBeforeRefreshingSubOptions() {
    // Same 850 ms pause as before fetching subscription ownerships; cancellation ends it early.
    delay(850L)
}
