/*
 * Reports a boolean measurement setting: the flag object is built once at class load, keyed by
 * name with default false, and zza reads its current value on every call.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzpu;

public final class UpdateWithAnalyticsFlag implements zzpu {
    private static final com.google.android.gms.internal.measurement.x0<Boolean> flag;

    static {
        flag = new com.google.android.gms.internal.measurement.e1(FlagSources.forPackage("com.google.android.gms.measurement")).f().e().d("measurement.collection.service.update_with_analytics_fix", false);
    }

    public UpdateWithAnalyticsFlag() {
    }

    @Override
    public final boolean zza() {
        return flag.f().booleanValue();
    }

    public UpdateWithAnalyticsFlag(int unused) {
    }
}
