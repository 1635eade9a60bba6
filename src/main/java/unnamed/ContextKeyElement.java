package unnamed;

import kotlin.coroutines.AbstractCoroutineContextKey;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class ContextKeyElement extends AbstractCoroutineContextKey {
    /**
     * safeCast is passed to the base class: the safe cast from an element of key to this key's
     * type.
     */
    public ContextKeyElement(CoroutineContext.Key key, Function1 safeCast) {
        super(key, safeCast);
    }
}
