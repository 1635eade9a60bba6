/*
 * ElementBase subtype that adds one mutable Callbacks reference.
 */
package unnamed;

public final class ElementHolder extends ElementBase {
    public Callbacks callbacks;
}
