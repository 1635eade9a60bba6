/*
 * Immutable holder for one CombinedListener, set once in the constructor.
 */
package unnamed;

public final class SingleValueHolder {
    public final CombinedListener value;

    public SingleValueHolder(CombinedListener value) {
        this.value = value;
    }
}
