/*
 * Deferred call that, when invoked, passes the stored class to one of five static methods chosen
 * by mode. Modes 0 and 1 call Braze, modes 2 and 3 call com.braze.events.d, and any other mode
 * calls that class's c method. Each returns its result.
 */
package unnamed;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

public final class ClassLookupTask
implements Function0 {
    public final int mode;
    public final Class type;

    public ClassLookupTask(Class type, int mode) {
        this.mode = mode;
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                return Braze.T0(this.type);
            }
            case 1: {
                return Braze.U(this.type);
            }
            case 2: {
                return com.braze.events.d.d(this.type);
            }
            case 3: {
                return com.braze.events.d.b(this.type);
            }
            default: {
                return com.braze.events.d.c(this.type);
            }
        }
    }
}
