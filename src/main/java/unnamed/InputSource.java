/*
 * Wraps an int kind with value equality on it; toString names kinds 1 and 2 and prints Error for
 * any other value.
 */
package unnamed;

/**
 * Input kind: 1 is touch, 2 is keyboard.
 */
public final class InputSource {
    public final int kind;

    public InputSource(int kind) {
        this.kind = kind;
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
        int kind = this.kind;
        return kind == 1 ? "Touch" : kind == 2 ? "Keyboard" : "Error";
    }
}
