/*
 * Serializer for UploadFileResponseDto with a single required string element, messageId, at index
 * 0. deserialize reads elements until the decoder signals the end and records in a bit mask which
 * ones were present; serialize always writes messageId. The shared descriptor and INSTANCE are
 * built once in the static initializer.
 */
package unnamed;

public final class UploadFileResponseDtoSerializer implements GeneratedSerializer
{
    private static final SerialDescriptor descriptor;
    public static final UploadFileResponseDtoSerializer INSTANCE;

    static
    {
        // INSTANCE is assigned first because the descriptor is constructed with it; the false
        // below marks messageId as not optional.
        UploadFileResponseDtoSerializer serializer = new UploadFileResponseDtoSerializer();
        INSTANCE = serializer;
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.internal.rest.model.UploadFileResponseDto", INSTANCE, 1);
        pluginDescriptor.addElement("messageId", false);
        descriptor = pluginDescriptor;
    }

    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public UploadFileResponseDto deserialize(Decoder decoder) {
        int seen = 0;
        String messageId = null;
        CompositeDecoder decoder2 = decoder.beginStructure(this.getDescriptor());
        while (true) {
            int index = decoder2.decodeElementIndex(this.getDescriptor());
            if (index == -1) {
                break;
            }
            else {
                // An index other than 0 is reported as an unknown field, and no object is built.
                if (index != 0) {
                    SerializationErrors.unknownField(index);
                    return null;
                }

                messageId = decoder2.decodeStringElement(this.getDescriptor(), 0);
                // Bit 0 records that messageId arrived; if it never does, 0 and a null id are
                // passed to the constructor.
                seen = 1;
            }
        }

        decoder2.endStructure(this.getDescriptor());
        return new UploadFileResponseDto(seen, messageId);
    }

    public void serialize(Encoder encoder, Object value) {
        UploadFileResponseDto response = (UploadFileResponseDto) value;
        SerialDescriptor descriptor2 = this.getDescriptor();
        CompositeEncoder encoder2 = encoder.beginStructure(descriptor2);
        encoder2.encodeStringElement(descriptor2, 0, response.messageId);
        encoder2.endStructure(descriptor2);
    }

    public KSerializer[] childSerializers() {
        KSerializer[] serializers = new KSerializer[] {(KSerializer)StringSerializer.INSTANCE};
        return serializers;
    }
}
