/*
 * Provides a Boolean2 whose value can be recorded only once. The state starts at -1, and the
 * setters write only while it is still unset, so the first recorded result wins. value is true
 * only for state 1.
 */
package unnamed;

public abstract class TriStateBoolean implements Boolean2 {
    private static final int FALSE = 0;
    private static final int TRUE = 1;
    private static final int UNSET = -1;
    private int state = UNSET;

    public TriStateBoolean() {
    }

    /**
     * Tests that neither of two values is 2.
     *
     * @param bValue1 a value
     * @param bValue2 a value
     * @return true if neither value is 2
     */
    public static boolean isNotConflicting(int bValue1, int bValue2) {
        return bValue1 != 2 && bValue2 != 2;
    }

    private static boolean isSet(int i) {
        // Any state of 0 or more counts as set, including values other than 0 and 1 stored through
        // setIfUnset.
        return i > UNSET;
    }

    private static boolean isTrue(int i) {
        return i == 1;
    }

    private static int toInt(boolean z) {
        return z ? 1 : 0;
    }

    @Override // unnamed.Boolean2
    public final boolean hasValue() {
        return isSet(this.state);
    }

    public final void applyResult(boolean z) {
        // Only a false result is recorded. A true result leaves the state unset, so a later call
        // can still record false.
        if (!z) {
            setBooleanIfUnset(false);
        }
    }

    public final void applyIntersection(Envelope2 envelope2, Envelope2 envelope22) {
        // Envelopes that don't intersect record false; intersecting ones record nothing.
        applyResult(envelope2.intersects(envelope22));
    }

    public final void setIfUnset(int i) {
        if (isSet(this.state)) {
            return;
        }
        this.state = i;
    }

    public final void setBooleanIfUnset(boolean z) {
        if (isSet(this.state)) {
            return;
        }
        this.state = z ? 1 : 0;
    }

    public final void applyConditionally(boolean z, boolean z2) {
        // z is recorded only when z2 is true, and even then only if nothing was recorded before.
        if (z2) {
            setBooleanIfUnset(z);
        }
    }

    @Override // unnamed.Boolean2
    public final boolean value() {
        return isTrue(this.state);
    }
}
