/*
 * Wraps a set of fixed, argument-free static calls into the Braze library as one Function0, so a
 * single class can act as many different suppliers, chosen by an integer at construction. The
 * index is set once and read on every invoke. Nothing is cached, so each call runs the chosen
 * static method again and returns its result unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class BrazeValueSupplier implements Function0 {
    /**
     * Chooses the branch in invoke. Values 0 to 28 each have their own call, and any other value,
     * negative or above 28, takes the default.
     */
    public final int index;

    public BrazeValueSupplier(int index) {
        this.index = index;
    }

    // Each index selects one fixed Braze supplier call.
    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return com.braze.storage.l1.a();
            case 1:
                return com.braze.storage.l1.b();
            case 2:
                return com.braze.models.response.m.d();
            case 3:
                return com.braze.models.response.m.i();
            case 4:
                return com.braze.models.response.m.h();
            case 5:
                return com.braze.models.response.m.f();
            case 6:
                return com.braze.models.response.m.e();
            case 7:
                return com.braze.models.response.m.b();
            case 8:
                return com.braze.models.response.m.c();
            case 9:
                return com.braze.models.response.m.a();
            case 10:
                return com.braze.models.response.m.g();
            case 11:
                return com.braze.storage.m2.c();
            case 12:
                return com.braze.managers.n.b();
            case 13:
                return com.braze.managers.n.c();
            case 14:
                return com.braze.storage.n3.e();
            case 15:
                return com.braze.storage.n3.f();
            case 16:
                return com.braze.storage.n3.k();
            case 17:
                return com.braze.storage.n3.i();
            case 18:
                return com.braze.storage.n3.d();
            case 19:
                return com.braze.support.o.a();
            case 20:
                return com.braze.models.p.c();
            case 21:
                return com.braze.support.p.c();
            case 22:
                return com.braze.managers.p.c();
            case 23:
                return com.braze.storage.p.b();
            case 24:
                return com.braze.support.p.b();
            case 25:
                return com.braze.storage.p.d();
            case 26:
                return com.braze.managers.p.h();
            case 27:
                return com.braze.managers.p.a();
            case 28:
                return com.braze.managers.p.b();
            // Index 29 and every out-of-range index end here. The classes that share the short
            // name p sit in separate packages, so storage.p, support.p, models.p and managers.p
            // are distinct targets.
            default:
                return com.braze.storage.p.e();
        }
    }
}
