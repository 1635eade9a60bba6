package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EmptyFlowCollector implements FlowCollector2 {
   public static final EmptyFlowCollector INSTANCE = new EmptyFlowCollector();

   @Override
   public Object collect(ValueSink sink, Continuation continuation) {
      return Unit.INSTANCE;
   }
}
