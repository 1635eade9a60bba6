/*
 * Pairs a start callback and an end callback, each a one-argument function, stored as given
 * without null checks.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class CallbackPair {
    public final Function1 endCallback;
    public final Function1 startCallback;

    public CallbackPair(Function1 startCallback, Function1 endCallback) {
        this.startCallback = startCallback;
        this.endCallback = endCallback;
    }
}
