/*
 * Logging function registered under the name "log". It evaluates its arguments in the given scope
 * and sends a level, a message and up to three extra strings to the logger, together with forceLog
 * and debugOnly. It returns zzaq.zzc in every case.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzaq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class LogFunction extends com.google.android.gms.internal.measurement.a {
    private final InternalLoggerFunction logger;
    private boolean forceLog;
    private boolean debugOnly;

    public LogFunction(InternalLoggerFunction internalLoggerFunction, boolean forceLog, boolean debugOnly) {
        super("log");
        this.logger = internalLoggerFunction;
        this.forceLog = forceLog;
        this.debugOnly = debugOnly;
    }

    @Override
    public final zzaq a(EvaluationScope hub, List<zzaq> list) {
        ArgumentChecks.checkMinArgs("log", 1, list);
        // With a single argument, that argument is the message and the level is INFO.
        if (list.size() == 1) {
            InternalLoggerFunction.getLogger(logger).zza(LogLevel.INFO, hub.evaluate(list.get(0)).zzf(), Collections.emptyList(), forceLog, debugOnly);
            return zzaq.zzc;
        }
        // With two or more arguments, the first is converted to an int level and the second
        // becomes the message.
        LogLevel level = LogLevel.fromValue(ArgumentChecks.toInt(hub.evaluate(list.get(0)).zze()));
        String message = hub.evaluate(list.get(1)).zzf();
        if (list.size() == 2) {
            InternalLoggerFunction.getLogger(logger).zza(level, message, Collections.emptyList(), forceLog, debugOnly);
            return zzaq.zzc;
        }
        ArrayList<String> args = new ArrayList<>();
        // Only indices 2 to 4 are evaluated; with seven arguments, the last two are dropped
        // unevaluated.
        for (int i = 2; i < Math.min(list.size(), 5); ++i) {
            args.add(hub.evaluate(list.get(i)).zzf());
        }
        InternalLoggerFunction.getLogger(logger).zza(level, message, args, forceLog, debugOnly);
        return zzaq.zzc;
    }
}
