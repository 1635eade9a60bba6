/*
 * get delegates to a supplier that Suppliers.memoize builds around a ConfigFactory, held by a
 * single static instance. currentValue casts that supplier's result to zzny and returns its zza().
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzny;

import org.checkerframework.dataflow.qual.SideEffectFree;

public final class ConfigSupplier implements Supplier2 {
    private static ConfigSupplier INSTANCE = new ConfigSupplier();
    private final Supplier2<zzny> provider = Suppliers.memoize(new ConfigFactory(0));

    @SideEffectFree
    public static long currentValue() {
        return ((zzny) INSTANCE.get()).zza();
    }

    @Override
    public final Object get() {
        return provider.get();
    }
}
