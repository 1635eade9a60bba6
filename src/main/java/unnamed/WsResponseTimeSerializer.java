/*
 * Serializer for WsResponseTimeDto with two long elements: upper at index 0 and lower at index 1.
 * The static block builds the singleton and its descriptor together. serialize writes both
 * elements in index order. deserialize reads elements until the decoder reports -1, records which
 * ones it saw in a bitmask and passes that mask to the DTO constructor.
 */
package unnamed;

public final class WsResponseTimeSerializer implements GeneratedSerializer {
    public static final WsResponseTimeSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        WsResponseTimeSerializer wsResponseTimeSerializer = new WsResponseTimeSerializer();
        INSTANCE = wsResponseTimeSerializer;
        // The element count of 2 must match the two addElement calls below.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.internal.faye.WsResponseTimeDto", wsResponseTimeSerializer, 2);
        // false marks the element as not optional, and the order of these calls fixes the indexes
        // 0 and 1.
        pluginGeneratedSerialDescriptor.addElement("upper", false);
        pluginGeneratedSerialDescriptor.addElement("lower", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final CombinedListener[] childSerializers() {
        // Both elements use the same long serializer, in index order.
        CombinedListener serializer = LongValueSerializer.INSTANCE;
        return new CombinedListener[]{serializer, serializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        // Example: input with only lower leaves upper at 0 and the mask at 2, and what the DTO
        // does with the missing field is left to its constructor.
        boolean reading = true;
        long upper = 0;
        long lower = 0;
        int i = 0;
        while (reading) {
            int index = composite.decodeElementIndex(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                // Bit 1 marks upper as seen and bit 2 marks lower, so both together give a mask of
                // 3.
                i |= 1;
                upper = composite.decodeLongElement(serialDescriptor, 0);
            } else {
                if (index != 1) {
                    // Any index other than -1, 0 or 1 goes to the unknown-field helper, and the
                    // structure is not ended on that path.
                    ThrowHelper2.throwUnknownField(index);
                    return null;
                }
                i |= 2;
                lower = composite.decodeLongElement(serialDescriptor, 1);
            }
        }
        composite.endStructure(serialDescriptor);
        return new WsResponseTimeDto(i, upper, lower);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        WsResponseTimeDto dto = (WsResponseTimeDto) obj;
        // getClass forces a NullPointerException for a null value before anything is written.
        dto.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
        composite.encodeLongElement(serialDescriptor, 0, dto.upper);
        composite.encodeLongElement(serialDescriptor, 1, dto.lower);
        composite.endStructure(serialDescriptor);
    }
}
