/*
 * Wraps an upstream flow so that each collector receives only its Success results, through
 * EligibleConversionCollector.
 */
package com.solnoria.ui.main.subflow

import unnamed.ValueFlow
import unnamed.ValueSink

private class EligibleConversionFlow(
    private val upstream: ValueFlow
) : ValueFlow {
    override suspend fun collect(collector: ValueSink) {
        upstream.collect(EligibleConversionCollector(collector))
    }
}
