/*
 * Coroutine that treats an ExpectedCancellation from a child as handled and returns true without
 * cancelling itself. Any other exception cancels this coroutine, with that exception as the cause.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class ExceptionAwareCoroutine extends ResumableCoroutine {
    @Override // unnamed.ResumableCoroutine
    public final boolean onChildCancelled(Throwable exception) {
        if (exception instanceof ExpectedCancellation) {
            return true;
        }
        // Whatever cancelWithCause returns is passed back to the caller unchanged.
        return cancelWithCause(exception);
    }

    public ExceptionAwareCoroutine(Continuation continuation, CoroutineContext coroutineContext) {
        super(continuation, coroutineContext);
    }
}
