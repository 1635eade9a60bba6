/*
 * Error type that carries only a message string, passed unchanged to ErrorMessage.
 */
package unnamed;

public final class MessageError extends ErrorMessage {
    public MessageError(String str) {
        super(str);
    }
}
