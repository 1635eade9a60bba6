/*
 * Unpacks a binding's factory and provider into typed fields; a cast fails at construction if
 * either has another type.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class FactoryProviderPair {
    public final Function0 factory;
    public final ProviderSpec provider;

    public FactoryProviderPair(FactoryBinding binding) {
        this.factory = (Function0)binding.factory;
        this.provider = (ProviderSpec)binding.provider;
    }
}
