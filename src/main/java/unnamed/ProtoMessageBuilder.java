/*
 * Thin message subclass whose clone returns copyInstance's result and whose default instance is
 * the inherited defaultInstance field.
 */
package unnamed;

public final class ProtoMessageBuilder extends GeneratedMessage implements MessageOrBuilder {
    @Override
    public final Object clone() {
        return copyInstance();
    }

    @Override
    public final Message2 getDefaultInstanceForType() {
        return defaultInstance;
    }

    public ProtoMessageBuilder(Message2 message) {
        super(message);
    }
}
