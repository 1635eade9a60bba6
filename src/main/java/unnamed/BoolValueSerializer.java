/*
 * Converts BoolValue objects to and from a structure with one boolean element named "value" at
 * index 0. One descriptor is built at class load and shared by serialize, deserialize and
 * getDescriptor. childSerializers lists the element serializers in index order.
 */
package unnamed;

public final class BoolValueSerializer implements GeneratedSerializer {
    public static final BoolValueSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        // The descriptor is built with a reference to this instance, so the instance has to exist
        // before it.
        BoolValueSerializer serializer = new BoolValueSerializer();
        INSTANCE = serializer;
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("BoolValue", serializer, 1);
        serialDescriptor.addElement("value", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final CombinedListener[] childSerializers() {
        return new CombinedListener[]{BooleanSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        boolean value = false;
        // Bit 0 records whether element 0 was read, and it goes to BoolValue with the value. A
        // missing element gives mask 0 and value false; one or more reads give mask 1, and the
        // last value read wins.
        int fieldMask = 0;

        SerialDescriptor descriptor2 = descriptor;
        CompositeDecoder decoder2 = decoder.beginStructure(descriptor2);
        boolean running = true;
        while(running) {
            // Index 0 reads the boolean, and -1 ends the loop. Any other index is passed to
            // ThrowHelper2.throwUnknownField.
            int field = decoder2.decodeElementIndex(descriptor2);
            if(field != 0) {
                if(field != -1) {
                    ThrowHelper2.throwUnknownField(field);
                    return null;
                }

                running = false;
            } else {
                value = decoder2.decodeBooleanElement(descriptor2, 0);
                fieldMask |= 0x01;
            }
        }


        decoder2.endStructure(descriptor2);
        return new BoolValue(fieldMask, value);
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        BoolValue value = (BoolValue)obj;

        SerialDescriptor descriptor = BoolValueSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        output.encodeBooleanElement(descriptor, 0, value.value);
        output.endStructure(descriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
