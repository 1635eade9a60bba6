/*
 * Builds one shared CacheStore around a new SpecProvider at class load.
 */
package unnamed;

public abstract class SpecDefaults {
    public static final CacheStore defaultSpec;

    static {
        SpecProvider provider = new SpecProvider(27);
        defaultSpec = new CacheStore(provider);
    }
}
