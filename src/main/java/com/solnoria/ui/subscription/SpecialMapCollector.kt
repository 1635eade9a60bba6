/*
 * Unwraps each conversion calculations Success and emits only its calculations downstream.
 */
package com.solnoria.ui.subscription

import com.solnoria.subscriptionconversion.GetSubscriptionConversionCalculationsUseCase
import kotlinx.coroutines.flow.FlowCollector

class SpecialMapCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast throws for null or any other type, so the upstream values must already be
        // Success results.
        val calculations = (value as GetSubscriptionConversionCalculationsUseCase.Result.Success).calculations
        downstream.emit(calculations)
    }
}
