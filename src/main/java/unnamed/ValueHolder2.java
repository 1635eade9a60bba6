/*
 * Point that carries an optional value, with a set flag that tells a stored null apart from no
 * value.
 */
package unnamed;

public class ValueHolder2 extends GeomPoint {
    private Object value = null;
    private boolean valueSet;

    public ValueHolder2(Coordinate2 c) {
        super(c);
    }

    public final Object getValue() {
        return this.value;
    }

    public final boolean isValueSet() {
        return this.valueSet;
    }

    public final void mergeFrom(ValueHolder2 other) {
        // Copies only when the other holder has a value, so merging an unset holder leaves this
        // one unchanged.
        if (other.valueSet) {
            this.valueSet = true;
            this.value = other.value;
        }
    }

    public final void setValue(Object value) {
        this.valueSet = true;
        this.value = value;
    }

    /**
     * Changes only the flag, leaving the stored value in place.
     */
    public final void setValueSet(boolean valueSet) {
        this.valueSet = valueSet;
    }
}
