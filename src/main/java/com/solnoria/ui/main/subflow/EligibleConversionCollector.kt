/*
 * Passes downstream only values that are DataResult.Success and silently drops every other emitted
 * value.
 */
package com.solnoria.ui.main.subflow

import unnamed.ValueSink

private class EligibleConversionCollector(
    private val downstream: ValueSink
) : ValueSink {
    override suspend fun emit(value: Any?) {
        if (value is SubFlowViewModel.DataResult.Success<*>) {
            downstream.emit(value)
        }
    }
}
