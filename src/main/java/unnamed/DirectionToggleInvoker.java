/*
 * Wraps one of two direction actions as a no-argument function, so it can be passed where a
 * Function0 is expected. The captured scope, player state and action are forwarded unchanged.
 * Selector 0 calls toggleDirection and any other value calls resetDirection, returning whatever
 * that call returns.
 */
package unnamed;

import com.solnoria.speedlimitreporting.DirectionToggleKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DirectionToggleInvoker implements Function0 {
    public final int selector;
    public final CoroutineScope context;
    public final MediaPlayerState scope;
    public final Function1 action;

    public DirectionToggleInvoker(CoroutineScope context, MediaPlayerState scope, Function1 action, int selector) {
        this.selector = selector;
        this.context = context;
        this.scope = scope;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                MediaPlayerState scope = this.scope;
                Function1 action = this.action;
                return DirectionToggleKt.toggleDirection(context, scope, action);
            default:
                scope = this.scope;
                action = this.action;
                return DirectionToggleKt.resetDirection(context, scope, action);
        }
    }
}
