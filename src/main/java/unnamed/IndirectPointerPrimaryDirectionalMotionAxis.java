/*
 * Wraps a single int axis value with value-based equality, so two instances holding the same int
 * are equal and hash alike.
 */
package unnamed;

public final class IndirectPointerPrimaryDirectionalMotionAxis {
    public final int value;

    public IndirectPointerPrimaryDirectionalMotionAxis(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof IndirectPointerPrimaryDirectionalMotionAxis) {
            int value = ((IndirectPointerPrimaryDirectionalMotionAxis) o).value;
            if (this.value == value) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(value);
    }

    @Override
    public final String toString() {
        // The printed name differs from the class name; value 3 prints as
        // IndirectPointerEventPrimaryDirectionalMotionAxis(value=3).
        return StringHelpers.concat("IndirectPointerEventPrimaryDirectionalMotionAxis(value=", value, ')');
    }
}
