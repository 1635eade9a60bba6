/*
 * Passes on only the Success results of the conversion calculations use case to the downstream
 * collector.
 */
package com.solnoria.ui.subscription

import com.solnoria.subscriptionconversion.GetSubscriptionConversionCalculationsUseCase
import kotlinx.coroutines.flow.FlowCollector

class SpecialFilterIsInstanceCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null and every other value fail this check and are dropped.
        if (value is GetSubscriptionConversionCalculationsUseCase.Result.Success) {
            downstream.emit(value)
        }
    }
}
