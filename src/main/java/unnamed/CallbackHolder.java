/*
 * Unpacks a ResourceHolder by casting its primary to a Function1 and its secondary to a
 * CallbackTarget; either cast throws ClassCastException on another type.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class CallbackHolder {
    public final Function1 callback;
    public final CallbackTarget handler;

    public CallbackHolder(ResourceHolder result) {
        this.callback = (Function1) result.primary;
        this.handler = (CallbackTarget) result.secondary;
    }
}
