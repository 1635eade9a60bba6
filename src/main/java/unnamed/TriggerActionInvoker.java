/*
 * Holds one action and an index so that one Function0 type can represent eleven different
 * zero-argument calls. invoke picks a static method by index and passes it the action.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class TriggerActionInvoker implements Function0 {
    public final int index;
    public final com.braze.triggers.actions.a action;

    public TriggerActionInvoker(com.braze.triggers.actions.a action, int index) {
        this.index = index;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indexes 0 to 9 each select their own call; any other value, including a negative one,
        // reaches the default call.
        switch (this.index) {
            case 0:
                return com.braze.triggers.managers.a.a(this.action);
            case 1:
                return com.braze.events.a.a(this.action);
            case 2:
                return com.braze.triggers.managers.b.b(this.action);
            case 3:
                return com.braze.triggers.managers.b.c(this.action);
            case 4:
                return com.braze.triggers.managers.f.f(this.action);
            case 5:
                return com.braze.triggers.managers.f.d(this.action);
            case 6:
                return com.braze.triggers.managers.f.g(this.action);
            case 7:
                return com.braze.triggers.managers.f.c(this.action);
            case 8:
                return com.braze.triggers.managers.h.c(this.action);
            case 9:
                return com.braze.triggers.managers.h.a(this.action);
            default:
                return com.braze.triggers.managers.h.b(this.action);
        }
    }
}
