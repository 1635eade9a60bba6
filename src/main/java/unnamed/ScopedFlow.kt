/*
 * A collector that runs a suspend transform around upstream collection, with the mode deciding how
 * the transform reaches the sink.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

// Mode 0 runs the transform on a scoped sink before collecting upstream; other modes wrap the sink.
class ScopedFlow @JvmOverloads constructor(
    private val upstream: FlowCollector2,
    private val transform: suspend (ScopedSink) -> Unit,
    private val mode: Int = 0
) : FlowCollector2 {
    override suspend fun collect(sink: ValueSink) {
        when (mode) {
            0 -> {
                val scope = ScopedSink(sink, coroutineContext)
                try {
                    transform(scope)
                } finally {
                    // Runs in finally, so the scoped sink is released even when transform throws.
                    scope.releaseIntercepted()
                }
                // Upstream is then collected straight into the original sink, not the scoped one.
                upstream.collect(sink)
            }

            1 -> {
                // The flag starts false and is shared with RefSink for this one collection.
                val matched = Ref.BooleanRef()
                upstream.collect(RefSink(matched, sink, transform))
            }

            else -> {
                upstream.collect(TaggedFlowCollector(4, sink, transform))
            }
        }
    }
}
