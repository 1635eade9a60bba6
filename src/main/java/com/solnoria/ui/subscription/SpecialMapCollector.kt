package com.solnoria.ui.subscription

import com.solnoria.subscriptionconversion.GetSubscriptionConversionCalculationsUseCase
import unnamed.ValueSink

class SpecialMapCollector(
    private val downstream: ValueSink<Any?>,
) : ValueSink<Any?> {
    override suspend fun emit(value: Any?) {
        // Every value must already be a Success; anything else throws ClassCastException here.
        val calculations = (value as GetSubscriptionConversionCalculationsUseCase.Result.Success).calculations
        downstream.emit(calculations)
    }
}
