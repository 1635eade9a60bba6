/*
 * Converts a MessageFieldOption to and from a structure of two strings, with name at index 0 and
 * label at index 1, described by one descriptor built in the static block. serialize writes both
 * elements in order, while deserialize takes elements in whatever order the decoder reports them.
 */
package unnamed;

public final class MessageFieldOptionDtoSerializer implements GeneratedSerializer {
    private static final SerialDescriptor descriptor;
    public static final MessageFieldOptionDtoSerializer INSTANCE = new MessageFieldOptionDtoSerializer();

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.internal.rest.model.MessageFieldOptionDto", INSTANCE, 2);
        pluginGeneratedSerialDescriptor.addElement("name", false);
        pluginGeneratedSerialDescriptor.addElement("label", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final CombinedListener[] childSerializers() {
        // One string serializer per element, in descriptor order.
        return new CombinedListener[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        MessageFieldOption messageFieldOption = (MessageFieldOption) obj;
        // getClass throws for a null value before anything is written.
        messageFieldOption.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder c = encoder.beginStructure(serialDescriptor);
        c.encodeStringElement(serialDescriptor, 0, messageFieldOption.name);
        c.encodeStringElement(serialDescriptor, 1, messageFieldOption.label);
        c.endStructure(serialDescriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder c = decoder.beginStructure(serialDescriptor);
        boolean z = true;
        // bit mask of the fields that were read
        int i = 0;
        String str = null;
        String str2 = null;
        while (z) {
            // -1 means no elements remain. A repeated index overwrites the earlier string without
            // changing the mask.
            int r = c.decodeElementIndex(serialDescriptor);
            if (r == -1) {
                z = false;
            } else if (r == 0) {
                str = c.decodeStringElement(serialDescriptor, 0);
                i |= 1;
            } else if (r == 1) {
                str2 = c.decodeStringElement(serialDescriptor, 1);
                i |= 2;
            } else {
                SerializerErrors.unknownField(r);
                return null;
            }
        }
        c.endStructure(serialDescriptor);
        // Example: reading only label gives mask 2, and reading both gives 3. The mask goes to the
        // constructor with the strings, and an unread string is still null.
        return new MessageFieldOption(i, str, str2);
    }
}
