/*
 * Holds one BackendCallback, assigned once by the constructor.
 */
package unnamed;

public final class ValueHolder8 {
    public ValueHolder8(BackendCallback value) {
        super();
        this.value = value;
    }

    public final BackendCallback value;
}
