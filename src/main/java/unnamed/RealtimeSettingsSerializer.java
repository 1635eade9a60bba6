/*
 * Encodes and decodes RealtimeSettingsDto as a five-element structure: enabled as a boolean,
 * baseUrl as a string, and retryInterval, maxConnectionAttempts and connectionDelay as ints, at
 * indices 0 to 4. The descriptor built in the static block is shared by getDescriptor, deserialize
 * and serialize. childSerializers lists the element serializers in the same index order.
 * deserialize accepts elements in whatever order the decoder yields them and records each one read
 * as a bit in a mask, which it passes with the values to the DTO constructor. serialize always
 * writes all five elements in index order.
 */
package unnamed;

public final class RealtimeSettingsSerializer implements GeneratedSerializer {

    public static final RealtimeSettingsSerializer INSTANCE = new RealtimeSettingsSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // Every element is added with false, so none is marked optional. The order of these calls
        // fixes the indices used by the decode branches and the encode calls below.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.internal.rest.model.RealtimeSettingsDto", INSTANCE, 5);
        pluginGeneratedSerialDescriptor.addElement("enabled", false);
        pluginGeneratedSerialDescriptor.addElement("baseUrl", false);
        pluginGeneratedSerialDescriptor.addElement("retryInterval", false);
        pluginGeneratedSerialDescriptor.addElement("maxConnectionAttempts", false);
        pluginGeneratedSerialDescriptor.addElement("connectionDelay", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final CombinedListener[] childSerializers() {
        return new CombinedListener[]{BooleanSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        String baseUrl = null;
        // Bit i of seenMask is set when element i is read. For example, reading only enabled and
        // connectionDelay gives 1 | 16 = 17. Elements that are never read keep these defaults of
        // null, 0 or false.
        int seenMask = 0;
        int retryInterval = 0;
        int maxConnectionAttempts = 0;
        int connectionDelay = 0;
        boolean enabled = false;
        boolean reading = true;
        while (reading) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            // -1 is the decoder's end-of-structure signal. Until it arrives the loop keeps
            // reading, so a repeated index simply overwrites the earlier value.
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                enabled = compositeDecoder.decodeBooleanElement(serialDescriptor, 0);
                seenMask |= 1;
            } else if (index == 1) {
                baseUrl = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                seenMask |= 2;
            } else if (index == 2) {
                retryInterval = compositeDecoder.decodeIntElement(serialDescriptor, 2);
                seenMask |= 4;
            } else if (index == 3) {
                maxConnectionAttempts = compositeDecoder.decodeIntElement(serialDescriptor, 3);
                seenMask |= 8;
            } else {
                // Indices outside 0 to 4 go to throwUnknownField. The null return is reached only
                // if that helper returns.
                if (index != 4) {
                    ThrowHelper2.throwUnknownField(index);
                    return null;
                }
                connectionDelay = compositeDecoder.decodeIntElement(serialDescriptor, 4);
                seenMask |= 16;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // The mask is passed first, giving the constructor the record of which fields were present
        // in the input.
        return new RealtimeSettingsDto(seenMask, enabled, baseUrl, retryInterval, maxConnectionAttempts, connectionDelay);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        RealtimeSettingsDto settings = (RealtimeSettingsDto) value;
        // getClass() throws NullPointerException for a null value before encoding starts.
        settings.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // Each field is written unconditionally, in the same index order as the descriptor.
        compositeEncoder.encodeBooleanElement(serialDescriptor, 0, settings.enabled);
        compositeEncoder.encodeStringElement(serialDescriptor, 1, settings.baseUrl);
        compositeEncoder.encodeIntElement(serialDescriptor, 2, settings.retryInterval);
        compositeEncoder.encodeIntElement(serialDescriptor, 3, settings.maxConnectionAttempts);
        compositeEncoder.encodeIntElement(serialDescriptor, 4, settings.connectionDelay);
        compositeEncoder.endStructure(serialDescriptor);
    }
}
