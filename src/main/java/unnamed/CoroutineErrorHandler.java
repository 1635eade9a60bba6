/*
 * Coroutine context element that receives an uncaught throwable together with the context it was
 * raised in.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineErrorHandler extends CoroutineContext.Element {
    void handleException(CoroutineContext coroutineContext, Throwable throwable) throws Throwable;
}
