/*
 * Flow operator base that uses its parent's channel-based collection unless its capacity allows
 * running the source in place. In that case it works out the context the source should run in,
 * then collects inline when that context equals the caller's, or switches context without a
 * dispatch when only non-interceptor elements differ. Subclasses supply collectDirectly, which
 * both the inline path and the channel path use.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Flow operator over [source]. When no channel is needed it collects [source] directly,
 * either in the collector's context or undispatched in the operator's context.
 */
public abstract class ChannelFlowCollector<T>(
    capacity: Int,
    onBufferOverflow: OverflowStrategy,
    @JvmField public val source: FlowCollector2,
    context: CoroutineContext
) : ChannelFlowBase<T>(context, capacity, onBufferOverflow) {

    override fun toString(): String = "$source -> ${super.toString()}"

    override suspend fun collect(collector: ValueSink<T>) {
        // Capacity -3 means no channel is needed, so the source may be collected directly.
        if (capacity == -3) {
            val collectContext = coroutineContext
            val newContext = if (!(context.fold(false, ContextFolder(9)) as Boolean)) {
                collectContext.plus(context)
            } else {
                CoroutineContexts.merge(collectContext, context, false)
            }
            // Identical contexts need no switch, so the source is collected right here in the
            // caller's coroutine.
            if (newContext == collectContext) {
                collectDirectly(collector)
                return
            }
            // A matching interceptor means no dispatch is needed; the collector is wrapped in
            // ContextSink with the caller's context unless it is already a ChannelSink or
            // NoOpSink.
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                val currentContext = coroutineContext
                val downstream: ValueSink<T> = if (collector !is ChannelSink<*> && collector !is NoOpSink) {
                    ContextSink(collector, currentContext)
                } else {
                    collector
                }
                UndispatchedCalls.withContextUndispatched(
                    newContext,
                    downstream,
                    ThreadContexts.countOrElement(newContext),
                    { sink: ValueSink<T> -> collectDirectly(sink) }
                )
                return
            }
        }
        // Every other case, including a different interceptor, goes through the channel-based
        // collection of ChannelFlowBase.
        super.collect(collector)
    }

    protected abstract suspend fun collectDirectly(collector: ValueSink<T>)

    /**
     * The channel path reuses collectDirectly by adapting the producer channel into a ChannelSink.
     */
    override suspend fun collectToChannel(u: ProducerChannel<T>) =
        collectDirectly(ChannelSink(u))
}
