/*
 * Each collection of this flow collects the upstream flow through
 * SpecialFilterIsInstanceCollector, so only Success results reach the caller's collector.
 */
package com.solnoria.ui.subscription

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpecialFilterIsInstanceFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(
            SpecialFilterIsInstanceCollector(
                collector,
            ),
        )
    }
}
