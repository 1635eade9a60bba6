/*
 * Converts AttachmentsRulesDto to and from kotlinx.serialization as a structure with one boolean
 * element, multi_attachments. The static block builds the shared descriptor once. deserialize and
 * serialize each open and close a structure against that descriptor. childSerializers lists the
 * single boolean serializer used for element 0.
 */
package unnamed;

public final class AttachmentsRulesDtoSerializer implements GeneratedSerializer {
    public static final AttachmentsRulesDtoSerializer INSTANCE = new AttachmentsRulesDtoSerializer();
    private static final SerialDescriptor descriptor;
    
    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor =
                new PluginGeneratedSerialDescriptor("zendesk.android.settings.internal.model.AttachmentsRulesDto", INSTANCE, 1);

        // The false argument registers the element as not optional.
        pluginGeneratedSerialDescriptor.addElement("multi_attachments", false);

        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final CombinedListener[] childSerializers() {
        return new CombinedListener[] {BooleanSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);

        boolean decoding = true;
        int _index = 0;
        boolean _boolean = false;

        // Elements are read until decodeElementIndex returns -1. Bit 0 of _index records that
        // element 0 was seen, so the constructor gets 1 with the decoded value, or 0 with false
        // when the input omitted the field.
        while (decoding) {
            int elementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
            if (elementIndex == -1) decoding = false;
            else if (elementIndex == 0) {
                _boolean = compositeDecoder.decodeBooleanElement(serialDescriptor, 0);
                _index |= 1; // 1 << 0
            } else {
                // Any other index is rejected through ThrowHelper2; the null return is reached
                // only if that call comes back.
                ThrowHelper2.throwUnknownField(elementIndex);
                return null;
            }
        }

        compositeDecoder.endStructure(serialDescriptor);
        return new AttachmentsRulesDto(_index, _boolean);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        AttachmentsRulesDto _instance = (AttachmentsRulesDto) value;
        SerialDescriptor _descriptor = descriptor;

        CompositeEncoder _compositeEncoder = encoder.beginStructure(_descriptor);
        // The field is written on every call, with no comparison against a default.
        _compositeEncoder.encodeBooleanElement(_descriptor, 0, _instance.multiAttachments);
        _compositeEncoder.endStructure(_descriptor);
    }
}
