/*
 * A Message2 builder that clones itself through copy() and reports its stored defaultInstance as
 * the default instance for the type.
 */
package unnamed;

public final class MessageWrapper extends MessageBuilder implements MessageOrBuilder {
    public MessageWrapper(Message2 message2) {
        super(message2);
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public final Message2 getDefaultInstanceForType() {
        return this.defaultInstance;
    }
}
