/*
 * Sink for channel elements: immediate offer, suspending send through a continuation, and close
 * with a cause.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ChannelSink {

    boolean closeWithCause(Throwable th);

    Object offerValue(Object element);

    Object sendValue(Object element, Continuation continuation);
}
