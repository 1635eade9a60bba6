/*
 * Immutable pair of a Float, held as an Object, and a Value2.
 */
package unnamed;

public final class FloatValuePair {
    public final Object first;
    public final Value2 second;
    public FloatValuePair(Float first, Value2 second) {
        this.first = first;
        this.second = second;
    }
}
