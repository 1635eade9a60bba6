/*
 * Keeps only the module provider; the module name is discarded.
 */
package unnamed;

public final class ProviderHolder {
    public final ModuleProvider delegate;

    public ProviderHolder(java.lang.String module, ModuleProvider delegate) {
        this.delegate = delegate;
    }
}
