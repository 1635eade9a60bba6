/*
 * Reads and writes a pagination object with two fields: a conversations list at index 0 and a
 * hasMore boolean at index 1. Both fields are described by one shared static descriptor. The
 * list's serializer is taken lazily from the model's childSerializers array, so serialize,
 * deserialize and childSerializers all resolve it the same way.
 */
package unnamed;

import java.util.List;

import kotlin.Lazy;

public final class ConversationsPaginationSerializer implements GeneratedSerializer {
    public static final ConversationsPaginationSerializer INSTANCE = new ConversationsPaginationSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The serial name and the order of the addElement calls fix the indices 0 and 1 that the
        // decode loop and serialize rely on.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.model.ConversationsPagination", ConversationsPaginationSerializer.INSTANCE, 2);
        pluginGeneratedSerialDescriptor.addElement("conversations", false);
        pluginGeneratedSerialDescriptor.addElement("hasMore", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final CombinedListener[] childSerializers() {
        return new CombinedListener[]{(CombinedListener) ConversationsPagination.childSerializers[0].getValue(), BooleanSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        Lazy[] serializers = ConversationsPagination.childSerializers;
        List conversations = null;
        // Bit mask of the fields actually read, 1 for conversations and 2 for hasMore, which is
        // passed to the model constructor; for example it is 3 when both appeared.
        int seen = 0;
        boolean hasMore = false;
        boolean reading = true;
        while (reading) {
            // The decoder returns -1 when the structure has no more elements. Any index other than
            // -1, 0 or 1 ends decoding with an unknown-field error.
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                // The current list is passed as the previous value, so a repeated index 0 is
                // decoded with the earlier list available to the serializer.
                conversations = (List) compositeDecoder.decodeSerializableElement(serialDescriptor, 0, (DeserializationStrategy) serializers[0].getValue(), conversations);
                seen |= 1;
            } else {
                if (index != 1) {
                    Logger4.throwUnknownField(index);
                    return null;
                }
                hasMore = compositeDecoder.decodeBooleanElement(serialDescriptor, 1);
                seen |= 2;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        return new ConversationsPagination(seen, conversations, hasMore);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ConversationsPagination conversationsPagination = (ConversationsPagination) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        compositeEncoder.encodeSerializableElement(serialDescriptor, 0, (SerializationStrategy) ConversationsPagination.childSerializers[0].getValue(), conversationsPagination.conversations);
        compositeEncoder.encodeBooleanElement(serialDescriptor, 1, conversationsPagination.hasMore);
        compositeEncoder.endStructure(serialDescriptor);
    }
}
