/*
 * Serializes WaitTimeData as a structure of four elements in a fixed order: queue_position and
 * lowest_queue_position as ints, response_time as a nullable string, and is_initial_routing as a
 * boolean. The static block builds one descriptor that getDescriptor, serialize and deserialize
 * all share. childSerializers lists the element serializers in the same index order. deserialize
 * accepts elements in whatever order the decoder reports them, records in a bit mask which ones
 * arrived, and passes the mask and values to the WaitTimeData constructor.
 */
package unnamed;

public final class WaitTimeDataSerializer implements GeneratedSerializer {
    public static final WaitTimeDataSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

	static {
        WaitTimeDataSerializer instance = new WaitTimeDataSerializer();
        INSTANCE = instance;
        // The count 4 must match the addElement calls below. Each element's position is the index
        // that the encode and decode calls use.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.model.WaitTimeData", instance, 4);
        serialDescriptor.addElement("queue_position", false);
        serialDescriptor.addElement("lowest_queue_position", false);
        serialDescriptor.addElement("response_time", false);
        serialDescriptor.addElement("is_initial_routing", false);
        descriptor = (SerialDescriptor)serialDescriptor;
    }

    @Override
    public final CombinedListener[] childSerializers() {
        // Index 2 is wrapped as nullable, so a null responseTime can be written and read back.
        CombinedListener responseTimeSerializer = BuiltinSerializers.nullable((CombinedListener)StringSerializer.INSTANCE);
        return new CombinedListener[]{(CombinedListener)IntSerializer.INSTANCE, (CombinedListener)IntSerializer.INSTANCE, responseTimeSerializer, (CombinedListener)BooleanSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = WaitTimeDataSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        boolean decoding = true;
        // Bit 1 << i is set when element i is decoded; for example, input with only queue_position
        // and response_time gives a mask of 1 | 4 = 5.
        int mask = 0;
        int queuePosition = 0;
        int lowestQueuePosition = 0;
        boolean initialRouting = false;
        String responseTime = null;

        while(decoding) {
            int index = composite.decodeElementIndex(descriptor);
            // An index of -1 means no elements remain.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                // Any index outside 0 to 3 is passed to
                                // ThrowHelper2.throwUnknownField.
                                ThrowHelper2.throwUnknownField(index);
								return null;
                            }

                            initialRouting = composite.decodeBooleanElement(descriptor, 3);
                            mask |= 8;
                        } else {
                            // The current responseTime is passed as the previous value; it is null
                            // on the first read.
                            responseTime = (String)composite.decodeNullableSerializableElement(descriptor, 2, (CombinedListener)StringSerializer.INSTANCE, (Object)responseTime);
                            mask |= 4;
                        }
                    } else {
                        lowestQueuePosition = composite.decodeIntElement(descriptor, 1);
                        mask |= 2;
                    }
                } else {
                    queuePosition = composite.decodeIntElement(descriptor, 0);
                    mask |= 1;
                }
            } else {
                decoding = false;
            }
        }

        composite.endStructure(descriptor);
        return new WaitTimeData(mask, queuePosition, lowestQueuePosition, responseTime, initialRouting);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        WaitTimeData data = (WaitTimeData)value;
        SerialDescriptor descriptor = WaitTimeDataSerializer.descriptor;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        composite.encodeIntElement(descriptor, 0, data.queuePosition);
        composite.encodeIntElement(descriptor, 1, data.lowestQueuePosition);
        composite.encodeNullableSerializableElement(descriptor, 2, (CombinedListener)StringSerializer.INSTANCE, (Object)data.responseTime);
        composite.encodeBooleanElement(descriptor, 3, data.isInitialRouting);
        composite.endStructure(descriptor);
    }
}
