/*
 * A source that sends its values to a collector inside a suspending call.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface FlowCollector2 {
    public Object collect(ValueSink collector, Continuation continuation);
}
