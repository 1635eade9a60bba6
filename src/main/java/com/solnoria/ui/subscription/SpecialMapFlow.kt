/*
 * Each collection of this flow maps the upstream values through SpecialMapCollector, so the
 * upstream must emit only Success results.
 */
package com.solnoria.ui.subscription

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpecialMapFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(
            SpecialMapCollector(
                collector,
            ),
        )
    }
}
