/*
 * Waits ten seconds before calling the dismiss callback, and does nothing when there is no
 * operation result.
 */
package com.solnoria.ui.subscription

import kotlinx.coroutines.delay

internal suspend fun dismissOperationResultAfterDelay(
    operationResult: SubscriptionOverviewViewModel.OperationResult?,
    dismissOperationResult: () -> Unit
) {
    if (operationResult != null) {
        delay(10000L)
        dismissOperationResult()
    }
}
