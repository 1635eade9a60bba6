/*
 * Waits ten seconds after a non-null operation result and then dismisses it; null returns at once.
 */
package com.solnoria.ui.subscription

import kotlinx.coroutines.delay

suspend fun subscriptionOverviewOperationEffect(
    operationResult: SubscriptionOverviewViewModel.OperationResult?,
    dismissOperationResult: () -> Unit
) {
    operationResult?.let {
        delay(10000)
        dismissOperationResult()
    }
}
