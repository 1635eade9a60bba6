/*
 * Function0 that calls one of five static accessors on com.braze.managers.w, chosen by index,
 * passing in the stored manager and returning the result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ManagerAccessor implements Function0 {
    public final int index;
    public final com.braze.managers.w manager;

    public ManagerAccessor(int index, com.braze.managers.w manager) {
        this.index = index;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return com.braze.managers.w.a(this.manager);
            case 1:
                return com.braze.managers.w.e(this.manager);
            case 2:
                return com.braze.managers.w.b(this.manager);
            case 3:
                return com.braze.managers.w.c(this.manager);
            // Index 4 and every value outside 0 to 3 fall through to d.
            default:
                return com.braze.managers.w.d(this.manager);
        }
    }
}
