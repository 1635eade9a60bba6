/*
 * Wraps a call on the given manager as a Kotlin Function0, choosing the static method by variant.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ManagerInvoker implements Function0 {
    public final int variant;
    public final com.braze.managers.k0 manager;

    public ManagerInvoker(com.braze.managers.k0 manager, int variant) {
        this.variant = variant;
        this.manager = manager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        com.braze.managers.k0 manager = this.manager;
        // Variant 0 returns the result of the static b with the manager; every other value returns
        // the result of the static a.
        switch (variant) {
            case 0:
                return com.braze.managers.k0.b(manager);
            default:
                return com.braze.managers.k0.a(manager);
        }
    }
}
