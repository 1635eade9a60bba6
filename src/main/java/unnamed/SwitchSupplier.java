/*
 * Packs thirty no-argument suppliers into one Function0: switchIndex, fixed at construction,
 * selects which static call in the com.braze subpackages each invoke makes, and the call's return
 * value is passed straight back.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SwitchSupplier implements Function0 {
    public final int switchIndex;

    /**
     * The index is the only state: instances hold no delegate and cache nothing, so every invoke
     * repeats its call.
     */
    public SwitchSupplier(int i) {
        this.switchIndex = i;
    }

    @Override
    public final Object invoke() {
        // Indices 0 to 28 map one-to-one to cases, while 29 and above and all negatives fall to
        // the default.
        switch (this.switchIndex) {
            case 0:
                return com.braze.triggers.managers.f.e();
            case 1:
                return com.braze.requests.f.m();
            case 2:
                return com.braze.triggers.managers.f.f();
            case 3:
                return com.braze.triggers.actions.f.e();
            case 4:
                return com.braze.triggers.managers.f.k();
            case 5:
                return com.braze.dispatch.f.g();
            case 6:
                return com.braze.dispatch.f.h();
            case 7:
                return com.braze.triggers.managers.f.h();
            case 8:
                return com.braze.triggers.managers.f.i();
            case 9:
                return com.braze.dispatch.f.d();
            case 10:
                return com.braze.dispatch.f.e();
            case 11:
                return com.braze.communication.g.a();
            case 12:
                return com.braze.requests.g.l();
            case 13:
                return com.braze.requests.framework.g.j();
            case 14:
                return com.braze.requests.framework.g.f();
            case 15:
                return com.braze.dispatch.g.a();
            case 16:
                return com.braze.communication.g.b();
            case 17:
                return com.braze.requests.framework.g.b();
            case 18:
                return com.braze.managers.g.a();
            case 19:
                return com.braze.requests.framework.g.h();
            case 20:
                return com.braze.requests.framework.g.e();
            case 21:
                return com.braze.storage.g0.a();
            case 22:
                return com.braze.managers.g0.i();
            // Unlike case 21, which calls the same class with no arguments, this case passes a
            // fixed message string.
            case 23:
                return com.braze.storage.g0.a("Failed to read all data from DataStore");
            case 24:
                return com.braze.managers.g0.h();
            case 25:
                return com.braze.managers.g0.c();
            case 26:
                return com.braze.managers.g0.f();
            case 27:
                return com.braze.managers.g0.d();
            case 28:
                return com.braze.managers.g0.e();
            // Several indices reach the same class through different members, so renumbering the
            // cases changes which call each existing supplier makes.
            default:
                return com.braze.managers.g0.b();
        }
    }

}
