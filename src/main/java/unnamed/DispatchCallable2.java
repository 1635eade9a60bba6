/*
 * Defers one of nine fixed calls until invoked. switchIndex picks a static function, argument is
 * passed to it, and that call's result becomes the Function0 result. Indexes 0 through 7 each have
 * their own call, and any other value, negatives included, runs the default branch.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DispatchCallable2
    implements Function0
{
    /**
     * Set once in the constructor and final, so an instance always makes the same call.
     */
    public final int switchIndex;
    public final com.braze.models.k argument;

    public DispatchCallable2(com.braze.models.k argument, int i)
    {
        switchIndex = i;
        this.argument = argument;
    }

    @Override
    public final Object invoke()
    {
        int i = switchIndex;
        com.braze.models.k obj = argument;
        switch (i) {
            case 0: return com.braze.dispatch.h.a(obj);
            case 1: return com.braze.managers.h0.b(obj);
            case 2: return com.braze.storage.j.c(obj);
            case 3: return com.braze.managers.r.b(obj);
            case 4: return com.braze.managers.r.c(obj);
            case 5: return com.braze.managers.r.d(obj);
            case 6: return com.braze.managers.r.e(obj);
            case 7: return com.braze.managers.r.f(obj);
            default: return com.braze.storage.s1.b(obj);
        }
    }
}
