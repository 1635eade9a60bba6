package com.solnoria.ui.subscription

import com.solnoria.subscriptionconversion.GetSubscriptionConversionCalculationsUseCase
import unnamed.ValueSink

class SpecialFilterIsInstanceCollector(
    private val downstream: ValueSink<Any?>,
) : ValueSink<Any?> {
    override suspend fun emit(value: Any?) {
        // Values of any other type are silently dropped; only Success results reach downstream.
        if (value is GetSubscriptionConversionCalculationsUseCase.Result.Success) {
            downstream.emit(value)
        }
    }
}
