/*
 * Holds one immutable snapshot of the cancellation screen: user inputs, request progress, outcome
 * flags and the reasons list. Defaults mean no reason chosen and end-of-period timing.
 */
package com.solnoria.ui.subscription

import com.solnoria.communication.CancellationReasonConfiguration

data class SubscriptionCancellationState(
    val selectedReason: CancellationReasonConfiguration? = null,
    val comment: String = "",
    val phone: String = "",
    val selectedTiming: CancellationTiming = CancellationTiming.END_OF_PERIOD,
    val isLoading: Boolean = false,
    val uncancelled: Boolean = false,
    val cancelled: Boolean = false,
    val error: Boolean = false,
    val cancellationReasons: List<CancellationReasonConfiguration> = emptyList()
)
