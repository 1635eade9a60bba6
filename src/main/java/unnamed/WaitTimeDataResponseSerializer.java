/*
 * Serializer for WaitTimeDataResponse with a single element, data, which WaitTimeDataSerializer
 * handles. deserialize loops over element indices until the decoder reports -1, and serialize
 * writes the data field as element 0 inside one structure.
 */
package unnamed;

public final class WaitTimeDataResponseSerializer implements GeneratedSerializer {
    public static final WaitTimeDataResponseSerializer INSTANCE = new WaitTimeDataResponseSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The descriptor names the serial type and declares one element, and the false argument
        // marks data as not optional.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.model.WaitTimeDataResponse", INSTANCE, 1);
        pluginDescriptor.addElement("data", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final CombinedListener[] childSerializers() {
        return new CombinedListener[]{WaitTimeDataSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = WaitTimeDataResponseSerializer.descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        boolean reading = true;
        int i = 0;
        Object obj = null;
        while (reading) {
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor);
            if (decodeElementIndex == -1) {
                reading = false;
            } else if (decodeElementIndex == 0) {
                // The previous value is passed in so the element serializer can merge it or
                // replace it if the element repeats.
                obj = beginStructure.decodeSerializableElement(descriptor, 0, WaitTimeDataSerializer.INSTANCE, obj);
                // Bit 0 records that data was seen, and the constructor receives this mask, e.g. 1
                // when data is present and 0 when it is absent.
                i |= 1;
            } else {
                // Any index other than 0 or -1 is an unknown element and is passed to
                // throwUnknownField.
                ThrowHelper2.throwUnknownField(decodeElementIndex);
                return null;
            }
        }
        // endStructure runs only after the decoder has signalled the end with -1.
        beginStructure.endStructure(descriptor);
        return new WaitTimeDataResponse(i, (WaitTimeData) obj);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object o) {
        WaitTimeDataResponse waitTimeDataResponse = (WaitTimeDataResponse) o;
        SerialDescriptor descriptor = WaitTimeDataResponseSerializer.descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        beginStructure.encodeSerializableElement(descriptor, 0, WaitTimeDataSerializer.INSTANCE, waitTimeDataResponse.data);
        beginStructure.endStructure(descriptor);
    }
}
