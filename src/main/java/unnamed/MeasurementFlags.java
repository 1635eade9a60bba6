/*
 * Implements zzoq by having zza return the Boolean held in a static x0, which is built once when
 * the class loads from a builder scoped to the measurement package.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzoq;

public final class MeasurementFlags implements zzoq {
    private static final com.google.android.gms.internal.measurement.x0<Boolean> telemetryFlag;

    static {
        com.google.android.gms.internal.measurement.e1 builder = new com.google.android.gms.internal.measurement.e1(FlagSource.forPackage("com.google.android.gms.measurement")).f().e();
        builder.d("measurement.gmscore_feature_tracking", true);
        // Only the result for the client telemetry name, passed false, is kept; the result of the
        // feature tracking call is discarded.
        telemetryFlag = builder.d("measurement.gmscore_client_telemetry", false);
    }

    public MeasurementFlags() {
    }

    @Override // com.google.android.gms.internal.measurement.zzoq
    public final boolean zza() {
        return telemetryFlag.f().booleanValue();
    }

    /**
     * The int argument is ignored.
     */
    public MeasurementFlags(int i) {
        this();
    }
}
