/*
 * Acts as a no-argument Kotlin function whose behaviour is fixed by an int chosen at construction.
 * invoke maps each variant from 0 to 28 to one static BrazeNotificationUtils call and returns
 * whatever that call returns. Every other value, including negatives, falls to the default branch.
 */
package unnamed;

import com.braze.push.BrazeNotificationUtils;

import kotlin.jvm.functions.Function0;

public final class BrazeNotificationSupplier implements Function0 {
    /**
     * Read on every invoke and never changed after the constructor, so one instance always makes
     * the same call.
     */
    public final int variant;

    public BrazeNotificationSupplier(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The cases act as a fixed lookup table, and code that builds an instance with a given
        // number depends on that number keeping its call, so renumbering a case changes which call
        // every existing caller gets.
        switch (this.variant) {
            case 0:
                return BrazeNotificationUtils.D();
            case 1:
                return BrazeNotificationUtils.O();
            case 2:
                return BrazeNotificationUtils.L();
            case 3:
                return BrazeNotificationUtils.m();
            case 4:
                return BrazeNotificationUtils.k0();
            case 5:
                return BrazeNotificationUtils.g();
            case 6:
                return BrazeNotificationUtils.g0();
            case 7:
                return BrazeNotificationUtils.l();
            case 8:
                return BrazeNotificationUtils.o();
            case 9:
                return BrazeNotificationUtils.i0();
            case 10:
                return BrazeNotificationUtils.Q();
            case 11:
                return BrazeNotificationUtils.K();
            case 12:
                return BrazeNotificationUtils.s();
            case 13:
                return BrazeNotificationUtils.G();
            case 14:
                return BrazeNotificationUtils.q();
            case 15:
                return BrazeNotificationUtils.E();
            case 16:
                return BrazeNotificationUtils.n();
            case 17:
                return BrazeNotificationUtils.a();
            case 18:
                return BrazeNotificationUtils.c();
            case 19:
                return BrazeNotificationUtils.d0();
            case 20:
                return BrazeNotificationUtils.J();
            case 21:
                return BrazeNotificationUtils.v();
            case 22:
                return BrazeNotificationUtils.c0();
            case 23:
                return BrazeNotificationUtils.y();
            case 24:
                return BrazeNotificationUtils.Y();
            case 25:
                return BrazeNotificationUtils.e0();
            case 26:
                return BrazeNotificationUtils.i();
            case 27:
                return BrazeNotificationUtils.h0();
            case 28:
                return BrazeNotificationUtils.T();
            // Reached for any variant above 28 or below 0; for example, new
            // BrazeNotificationSupplier(-1) and new BrazeNotificationSupplier(29) both return X().
            default:
                return BrazeNotificationUtils.X();
        }
    }
}
