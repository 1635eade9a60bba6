/*
 * Wraps an int code for emoji support matching, with value-based equality and a readable name for
 * each code.
 */
package unnamed;

public final class EmojiSupportMatch {
    public final int value;

    public EmojiSupportMatch(int value) {
        this.value = value;
    }

    /**
     * Codes 0, 1 and 2 map to Default, None and All; any other code, such as 7, is reported as an
     * Invalid(value=...) text built by TextConcat.join rather than throwing.
     */
    public static String toString(int value) {
        if (value == 0) {
            return "EmojiSupportMatch.Default";
        }
        if (value == 1) {
            return "EmojiSupportMatch.None";
        }
        if (value == 2) {
            return "EmojiSupportMatch.All";
        }
        return TextConcat.join("Invalid(value=", value, ')');
    }

    @Override
    public final boolean equals(Object other) {
        // Equal only to another EmojiSupportMatch with the same code, which keeps it consistent
        // with hashCode built from the code alone.
        if (other instanceof EmojiSupportMatch) {
            int otherValue = ((EmojiSupportMatch) other).value;
            if (this.value == otherValue) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return toString(this.value);
    }
}
