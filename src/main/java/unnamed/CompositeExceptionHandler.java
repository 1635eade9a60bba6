/*
 * Acts as a coroutine exception handler. For each error it walks a table of pairs, cancels each
 * pair's task and then passes the error to that pair's listener.
 */
package unnamed;

import kotlin.Pair;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class CompositeExceptionHandler extends AbstractCoroutineContextElement implements CoroutineErrorHandler {
    public final HandlerTable handlers;

    public CompositeExceptionHandler(HandlerTable handlerTable) {
        super(CoroutineErrorHandlerKey.INSTANCE);

        this.handlers = handlerTable;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        // entries must be an array of Pair. Null slots, null tasks and null listeners are skipped.
        // Within one pair, the task is cancelled before the listener sees the error.
        for (Pair pair : (Pair[]) this.handlers.entries) {
            CancellableTask cancellableTask = pair != null ? (CancellableTask) pair.getSecond() : null;
            if (cancellableTask != null) {
                cancellableTask.cancel(null);
            }
            ErrorListener errorListener = pair != null ? (ErrorListener) pair.getFirst() : null;
            if (errorListener != null) {
                errorListener.onError(th);
            }
        }
    }
}
