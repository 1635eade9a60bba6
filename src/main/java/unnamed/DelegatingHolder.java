/*
 * Provider that holds one Delegate, set at construction.
 */
package unnamed;

public final class DelegatingHolder implements Provider {
    public final Delegate delegate;

    public DelegatingHolder(Delegate delegate) {
        this.delegate = delegate;
    }
}
