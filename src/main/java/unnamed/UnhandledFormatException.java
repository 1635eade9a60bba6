/*
 * Checked exception whose message is a prefix, a space and the format's string form; the
 * one-argument form uses the prefix "Unhandled input format:".
 */
package unnamed;

public final class UnhandledFormatException extends Exception {
    public UnhandledFormatException(StreamFormat format) {
        this("Unhandled input format:", format);
    }

    public UnhandledFormatException(String message, StreamFormat format) {
        super(message + " " + format);
    }
}
