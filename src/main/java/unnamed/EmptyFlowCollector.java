/*
 * Flow singleton whose collect returns Unit at once without calling the collector, so collecting
 * it emits no values.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmptyFlowCollector implements Flow {
   public static final EmptyFlowCollector INSTANCE = new EmptyFlowCollector();

   @Override
   public Object collect(FlowCollector sink, Continuation continuation) {
      return Unit.INSTANCE;
   }
}
