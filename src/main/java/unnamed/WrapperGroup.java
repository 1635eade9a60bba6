/*
 * Adds nothing to MessageGroupBase beyond passing the given message to its constructor.
 */
package unnamed;

public final class WrapperGroup extends MessageGroupBase {
    public WrapperGroup(GeneratedMessage2 message) {
        super(message);
    }
}
