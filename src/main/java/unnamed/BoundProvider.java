/*
 * Subclass of ProviderBase that stores the single ItemHolder passed in at construction.
 */
package unnamed;

public final class BoundProvider extends ProviderBase {
    public final ItemHolder provider;

    public BoundProvider(ItemHolder itemHolder) {
        this.provider = itemHolder;
    }
}
