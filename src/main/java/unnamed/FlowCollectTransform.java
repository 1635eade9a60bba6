/*
 * Channel flow that hands collection straight to its source collector. It rebuilds itself with a
 * new context, capacity and overflow policy while keeping the same source.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class FlowCollectTransform extends ChannelFlowCollector {
    @Override
    public final ChannelFlow create(CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow) {
        FlowCollector2 source = this.source;
        return new FlowCollectTransform(capacity, bufferOverflow, source, coroutineContext);
    }

    @Override
    public final FlowCollector2 getFlow() {
        return this.source;
    }

    @Override
    public final Object collectFlow(ValueSink valueSink, Continuation continuation) {
        Object result = this.source.collect(valueSink, continuation);
        // The suspension marker is passed through unchanged so the caller suspends; any other
        // completed result is reported as Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    public FlowCollectTransform(int capacity, BufferOverflow bufferOverflow, FlowCollector2 source, CoroutineContext coroutineContext) {
        super(capacity, bufferOverflow, source, coroutineContext);
    }
}
