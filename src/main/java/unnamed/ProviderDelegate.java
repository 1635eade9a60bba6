/*
 * ProviderHandle that simply exposes the ProviderSource it was built with.
 */
package unnamed;

public final class ProviderDelegate implements ProviderHandle
{

    public final ProviderSource provider;

    public ProviderDelegate(ProviderSource providersource)
    {
        provider = providersource;
    }
}
