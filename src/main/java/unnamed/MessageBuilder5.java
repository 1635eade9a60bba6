/*
 * Builder for Message2 that inherits its state from LiteMessageBuilder and returns the shared
 * default instance as its type default.
 */
package unnamed;

public final class MessageBuilder5 extends LiteMessageBuilder implements MessageView {
    public MessageBuilder5(Message2 message2) {
        super(message2);
    }

    @Override
    public final Message2 getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Object clone() {
        // Cloning copies through cloneBuilder, so the copy is a builder and not the built message.
        return cloneBuilder();
    }
}
