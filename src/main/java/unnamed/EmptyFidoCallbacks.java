/*
 * Provides a shared zzax implementation, INSTANCE, with no members of its own; the int constructor
 * ignores its argument.
 */
package unnamed;

import com.google.android.gms.internal.fido.zzax;

public final class EmptyFidoCallbacks
implements zzax {
    public static final EmptyFidoCallbacks INSTANCE = new EmptyFidoCallbacks(0);

    private EmptyFidoCallbacks() {
    }

    public EmptyFidoCallbacks(int unused) {
    }
}
