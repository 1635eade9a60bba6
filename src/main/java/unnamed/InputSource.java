package unnamed;

/**
 * Input kind: 1 is touch, 2 is keyboard.
 */
public final class InputSource {
    public final int kind;

    public InputSource(int i2) {
        this.kind = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof InputSource) && this.kind == ((InputSource) obj).kind;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.kind);
    }

    @Override
    public final String toString() {
        int i2 = this.kind;
        return i2 == 1 ? "Touch" : i2 == 2 ? "Keyboard" : "Error";
    }
}
