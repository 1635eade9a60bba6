/*
 * A channel flow built over a group of flows that all feed one producer. collectTo creates a
 * single SendingCollector over the producer scope and hands each flow, with that collector, to
 * BuildersKt.F, then returns Unit. create keeps the same items but takes new context, capacity and
 * overflow settings. produceImpl creates a ProducerCoroutine over a fresh channel and starts it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class ParallelProducer
   extends ChannelFlow {
   public final Iterable items;

   public ParallelProducer(Iterable iterable, CoroutineContext coroutineContext, int n, BufferOverflow bufferOverflow) {
      super(coroutineContext, n, bufferOverflow);
      this.items = iterable;
   }

   @Override
   public final Object collectTo(ProducerScope producerScope, Continuation continuation) {
      SendingCollector collector = new SendingCollector(producerScope);
      // The cast is unchecked, so any item that isn't a Flow throws ClassCastException as the loop
      // reaches it.
      for (Flow flow : (Iterable<Flow>) this.items) {
         BuildersKt.F(producerScope, null, null, new MultiStepSuspendLambda(flow, collector, null, 14), 3);
      }
      return Unit.INSTANCE;
   }

   @Override
   public final ChannelFlow create(CoroutineContext coroutineContext, int n, BufferOverflow bufferOverflow) {
      // Passing the same items means the reconfigured copy works over the same flows.
      return new ParallelProducer(this.items, coroutineContext, n, bufferOverflow);
   }

   @Override
   public final ReceiveChannel produceImpl(CoroutineScope coroutineScope) {
      MultiStepSuspendLambda multiStepSuspendLambda = new MultiStepSuspendLambda(this, null, 12);
      BufferOverflow bufferOverflow = BufferOverflow.SUSPEND;
      CoroutineStart startMode = CoroutineStart.DEFAULT;
      Channel channel = pc6.b(this.capacity, 4, bufferOverflow);
      // The scope's context is merged with this flow's context before the producer starts.
      // CoroutineStart.DEFAULT schedules the producer right away.
      CoroutineContext coroutineContext = CoroutineContextKt.newCoroutineContext(coroutineScope, this.context);
      ProducerCoroutine producer = new ProducerCoroutine(coroutineContext, channel);
      producer.start(startMode, producer, multiStepSuspendLambda);
      return producer;
   }
}
