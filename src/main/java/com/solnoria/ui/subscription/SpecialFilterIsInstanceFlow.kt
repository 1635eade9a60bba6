package com.solnoria.ui.subscription

import unnamed.FlowCollector2
import unnamed.ValueSink

/**
 * Each collect wraps the given sink, so collectors see only Success results.
 */
class SpecialFilterIsInstanceFlow(
    private val upstream: FlowCollector2,
) : FlowCollector2 {
    override suspend fun collect(collector: ValueSink<Any?>) {
        upstream.collect(
            SpecialFilterIsInstanceCollector(
                collector,
            ),
        )
    }
}
