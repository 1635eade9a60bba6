/*
 * Serializer for a two-string record: the descriptor lists _id at index 0 and userId at index 1,
 * and serialize writes them in that order. deserialize loops over element indices until the
 * decoder returns -1, storing each string and setting a bit in a mask (1 for _id, 2 for userId),
 * then passes the mask and both values to the DTO constructor.
 */
package unnamed;

public final class SurvivingAppUserSerializer implements GeneratedSerializer {
    public static final SurvivingAppUserSerializer INSTANCE = new SurvivingAppUserSerializer();

    private static final SerialDescriptor descriptor;

    static {
        // The 2 is the element count and must match the two addElement calls below.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.internal.rest.model.SurvivingAppUserDTO", INSTANCE, 2);
        // false marks the element as required rather than optional.
        serialDescriptor.addElement("_id", false);
        serialDescriptor.addElement("userId", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final CombinedListener[] childSerializers() {
        // One string serializer per element, in descriptor order.
        StringFieldSerializer stringSerializer = StringFieldSerializer.INSTANCE;
        return new CombinedListener[]{stringSerializer, stringSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor sd = SurvivingAppUserSerializer.descriptor;
        CompositeDecoder decoder2 = decoder.beginStructure(sd);
        boolean decodeDone = true;
        int i = 0;
        String str = null;
        String str2 = null;

        while (decodeDone) {
            int index = decoder2.decodeElementIndex(sd);
            switch (index) {
                case -1:
                    decodeDone = false;
                    break;

                case 0:
                    str = decoder2.decodeStringElement(sd, 0);
                    // After both fields arrive the mask is 3; a field never seen leaves its bit
                    // clear and its string null.
                    i |= 1;
                    break;

                case 1:
                    str2 = decoder2.decodeStringElement(sd, 1);
                    i |= 2;
                    break;

                default:
                    // Any index other than -1, 0 or 1 is handed to the throw helper as an unknown
                    // field.
                    ThrowHelper2.throwUnknownField(index);
                    return null;
            }
        }

        decoder2.endStructure(sd);
        return new SurvivingAppUserDTO(i, str, str2);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        SurvivingAppUserDTO value = (SurvivingAppUserDTO) obj;

        SerialDescriptor serialDesc = getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
        compositeEncoder.encodeStringElement(serialDesc, 0, value.id);
        compositeEncoder.encodeStringElement(serialDesc, 1, value.userId);
        compositeEncoder.endStructure(serialDesc);
    }
}
