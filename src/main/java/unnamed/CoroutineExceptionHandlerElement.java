/*
 * A coroutine context element that acts as an exception handler whose handleException ignores
 * every exception passed to it; the caller supplies the context key.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineExceptionHandlerElement extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
    }

    public CoroutineExceptionHandlerElement(CoroutineContext.Key key) {
        super(key);
    }
}
