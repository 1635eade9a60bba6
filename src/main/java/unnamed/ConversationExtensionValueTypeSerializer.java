/*
 * Serializes a value with two string fields, launchType and size, both declared non-optional,
 * through one shared descriptor and a singleton instance. Serialization always writes index 0 and
 * then index 1. Deserialization accepts elements in whatever order the decoder reports them,
 * records each one it sees in a bitmask, and passes the mask with both values to the
 * ConversationExtensionValue constructor.
 */
package unnamed;

public final class ConversationExtensionValueTypeSerializer implements GeneratedSerializer {
    public static final ConversationExtensionValueTypeSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        ConversationExtensionValueTypeSerializer conversationExtensionValueTypeSerializer = new ConversationExtensionValueTypeSerializer();
        INSTANCE = conversationExtensionValueTypeSerializer;
        // The descriptor declares exactly two elements, and the indices 0 and 1 used below follow
        // the order of the addElement calls.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("zendesk.analyticskit.android.model.AnalyticsValueType.ConversationExtensionValueType", conversationExtensionValueTypeSerializer, 2);
        pluginGeneratedSerialDescriptor.addElement("launchType", false);
        pluginGeneratedSerialDescriptor.addElement("size", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{stringSerializer, stringSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        String launchType = null;
        String size = null;
        boolean reading = true;
        // Bit value 1 marks launchType and bit value 2 marks size. For input holding only
        // launchType, the loop ends with mask 1 and size still null.
        int seenMask = 0;
        while (reading) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            // An index of -1 is the decoder's signal that no elements remain.
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                launchType = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                seenMask |= 1;
            } else {
                if (index != 1) {
                    // Any index other than -1, 0 or 1 is passed to ThrowHelper2.throwUnknownField,
                    // and the null return is reached only if that call returns.
                    ThrowHelper2.throwUnknownField(index);
                    return null;
                }
                size = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                seenMask |= 2;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        return new ConversationExtensionValue(seenMask, launchType, size);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ConversationExtensionValue conversationExtensionValue = (ConversationExtensionValue) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        compositeEncoder.encodeStringElement(serialDescriptor, 0, conversationExtensionValue.launchType);
        compositeEncoder.encodeStringElement(serialDescriptor, 1, conversationExtensionValue.size);
        compositeEncoder.endStructure(serialDescriptor);
    }
}
