/*
 * Registers a log command plus silent and unmonitored sub-objects, each of which gets its own log
 * command with flag pairs (false, true), (true, true) and (false, false). The logger is kept for
 * those commands to fetch through getLogger. Calling this object itself always returns the same
 * fixed constant.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzaq;
import com.google.android.gms.internal.measurement.zzv;

import java.util.List;

public final class InternalLoggerFunction extends com.google.android.gms.internal.measurement.a {
  private final zzv logger;

  public InternalLoggerFunction(zzv logger) {
    super("internal.logger");
    this.logger = logger;
    this.b.put("log", new LogFunction(this, false, true));
    // The silent and unmonitored entries are read back from the map after being put, so their own
    // log commands can be added to them.
    this.b.put("silent", new SilentFunction("silent"));
    ((com.google.android.gms.internal.measurement.a) this.b.get("silent")).zza("log", new LogFunction(this, true, true));
    this.b.put("unmonitored", new UnmonitoredFunction("unmonitored"));
    ((com.google.android.gms.internal.measurement.a) this.b.get("unmonitored")).zza("log", new LogFunction(this, false, false));
  }

  public static zzv getLogger(InternalLoggerFunction from) {
    return from.logger;
  }

  @Override // com.google.android.gms.internal.measurement.a
  public final zzaq a(EvaluationContext evaluationContext, List<zzaq> list) {
    return zzaq.zzc;
  }
}
