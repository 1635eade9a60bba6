/*
 * Exposes the shared DefaultProviderImpl INSTANCE as the interface constant defaultProvider.
 */
package unnamed;

public interface DefaultsHolder3 {
    public static final DefaultProviderImpl defaultProvider = DefaultProviderImpl.INSTANCE;
}
