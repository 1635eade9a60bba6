/*
 * kotlinx.serialization serializer for UserColorsSchemePersistence. It handles two nullable
 * UserColors elements, light at index 0 and dark at index 1, described by one shared static
 * descriptor. deserialize reads elements in whatever order the decoder yields them and records
 * each one seen in a bitmask. The bitmask goes to the persistence constructor along with both
 * values. serialize always writes both elements in index order.
 */
package unnamed;

public final class UserColorsSchemeSerializer implements GeneratedSerializer {
    public static final UserColorsSchemeSerializer INSTANCE = new UserColorsSchemeSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The descriptor declares two elements; the false argument marks neither light nor dark as
        // optional.
        final PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("zendesk.android.internal.usercolors.UserColorsSchemePersistence", INSTANCE, 2);
        pluginGeneratedSerialDescriptor.addElement("light", false);
        pluginGeneratedSerialDescriptor.addElement("dark", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final CombinedListener[] childSerializers() {
        final UserColorsSerializer colorsSerializer = UserColorsSerializer.INSTANCE;
        // Child serializers must match the descriptor's element order: light, then dark, both
        // nullable.
        return new CombinedListener[]{BuiltinSerializers.nullable(colorsSerializer), BuiltinSerializers.nullable(colorsSerializer)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        final SerialDescriptor descriptor = getDescriptor();
        final CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        // Bit 0 marks light as read and bit 1 marks dark. For example, input with only dark gives
        // seenFields = 2.
        int seenFields = 0;
        UserColors light = null;
        UserColors dark = null;
        boolean reading = true;
        while (reading) {
            final int index = beginStructure.decodeElementIndex(descriptor);
            // An index of -1 means the decoder has no more elements.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        // Any index other than 0 or 1 is reported as an unknown field.
                        SerializationErrors.throwUnknownField(index);
                        return null;
                    }
                    // The previously decoded value is passed in, so a repeated element can build
                    // on it.
                    dark = (UserColors)beginStructure.decodeNullableSerializableElement(descriptor, 1, UserColorsSerializer.INSTANCE, dark);
                    seenFields |= 0x2;
                }
                else {
                    light = (UserColors)beginStructure.decodeNullableSerializableElement(descriptor, 0, UserColorsSerializer.INSTANCE, light);
                    seenFields |= 0x1;
                }
            }
            else {
                reading = false;
            }
        }
        // Must be called after the loop to close the structure opened by beginStructure.
        beginStructure.endStructure(descriptor);
        return new UserColorsSchemePersistence(seenFields, light, dark);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return UserColorsSchemeSerializer.descriptor;
    }

    @Override
    public final void serialize(final Encoder encoder, final Object value) {
        final UserColorsSchemePersistence userColorsSchemePersistence = (UserColorsSchemePersistence) value;
        final SerialDescriptor descriptor = getDescriptor();
        final CompositeEncoder output = encoder.beginStructure(descriptor);
        final UserColorsSerializer colorsSerializer = UserColorsSerializer.INSTANCE;
        // Both elements are written even when null, in the same index order as the descriptor.
        output.encodeNullableSerializableElement(descriptor, 0, colorsSerializer, userColorsSchemePersistence.light);
        output.encodeNullableSerializableElement(descriptor, 1, colorsSerializer, userColorsSchemePersistence.dark);
        output.endStructure(descriptor);
    }
}
