/*
 * Outcome of the cancellation flow: unfinished, cancelled, or cancellation undone.
 */
package com.solnoria.ui.subscription

enum class SubscriptionCancellationFlowResult {
    NOT_COMPLETED,
    CANCELLATION_COMPLETED,
    UNCANCELLATION_COMPLETED,
}
