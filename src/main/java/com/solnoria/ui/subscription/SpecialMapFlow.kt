package com.solnoria.ui.subscription

import unnamed.FlowCollector2
import unnamed.ValueSink

/**
 * Emits each upstream Success's calculations; upstream must emit only Success values, such as
 * SpecialFilterIsInstanceFlow output.
 */
class SpecialMapFlow(
    private val upstream: FlowCollector2,
) : FlowCollector2 {
    override suspend fun collect(collector: ValueSink<Any?>) {
        upstream.collect(
            SpecialMapCollector(
                collector,
            ),
        )
    }
}
