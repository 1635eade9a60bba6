/*
 * Empty zzax implementation; both constructors ignore their input and store nothing.
 */
package unnamed;

import com.google.android.gms.internal.fido.zzax;

public final class FidoApiAdapter implements zzax {
    public FidoApiAdapter(Class clazz) {}

    public FidoApiAdapter() {}
}
