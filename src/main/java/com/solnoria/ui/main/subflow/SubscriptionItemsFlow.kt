/*
 * Wraps an upstream flow so that every collector receives subscription view states instead of raw
 * DataResult values.
 */
package com.solnoria.ui.main.subflow

import unnamed.ValueFlow
import unnamed.ValueSink

private class SubscriptionItemsFlow(
    private val upstream: ValueFlow
) : ValueFlow {
    override suspend fun collect(collector: ValueSink) {
        upstream.collect(
            SubscriptionItemsCollector(
                downstream = collector
            )
        )
    }
}
