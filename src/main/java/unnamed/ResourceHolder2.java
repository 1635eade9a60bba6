/*
 * Abstract base that stores the ItemKind given at construction.
 */
package unnamed;

public abstract class ResourceHolder2 {
    public final ItemKind resource;

    public ResourceHolder2(ItemKind resource) {
        this.resource = resource;
    }
}
