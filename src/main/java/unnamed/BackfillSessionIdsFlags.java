/*
 * Reports two booleans through the zzpd interface: zza always returns true, and zzb reads one flag
 * value that is built once in the static initializer.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzpd;

public final class BackfillSessionIdsFlags implements zzpd {
    private static final com.google.android.gms.internal.measurement.x0<Boolean> backfillSessionIdsFlag;

    static {
        // Built once when the class loads, so every instance reads the same flag handle.
        backfillSessionIdsFlag = new com.google.android.gms.internal.measurement.e1(FlagSourceUris.forPackage("com.google.android.gms.measurement")).f().e().d("measurement.backfill_session_ids.service", false);
    }

    public BackfillSessionIdsFlags() {}

    @Override
    public final boolean zza() {
        return true;
    }

    @Override
    public final boolean zzb() {
        // Unboxing assumes the flag never yields null.
        return backfillSessionIdsFlag.f().booleanValue();
    }

    public BackfillSessionIdsFlags(int i) {}
}
