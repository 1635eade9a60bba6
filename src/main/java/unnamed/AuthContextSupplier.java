/*
 * Each zza call returns whatever auth.g.a gives for the stored Context; nothing is cached, so
 * every call repeats the lookup.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.auth.zzdj;

public final class AuthContextSupplier implements zzdj {
    public final Context context;

    public AuthContextSupplier(Context context) {
        this.context = context;
    }

    @Override
    public final Object zza() {
        Context context = this.context;
        int i = com.google.android.gms.internal.auth.o.l;
        return com.google.android.gms.internal.auth.g.a(context);
    }
}
