/*
 * Kotlin Function0 that calls one lifecycle method on the stored ScreenLifecycleCallbacks: kind 0
 * calls onStop and any other kind calls onCancel, and both return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LifecycleCallbackAction implements Function0 {
    public final int kind;
    public final ScreenLifecycleCallbacks target;

    public LifecycleCallbackAction(ScreenLifecycleCallbacks target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        ScreenLifecycleCallbacks target = this.target;
        switch (i) {
            case 0:
                target.onStop();
                return Unit.INSTANCE;
            default:
                target.onCancel();
                return Unit.INSTANCE;
        }
    }
}
