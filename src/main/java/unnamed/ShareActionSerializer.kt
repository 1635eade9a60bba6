/*
 * Serializes ShareAction in the kotlinx.serialization style under the serial name share, with
 * three elements: messageActionType, id and an optional metadata map. Encoding hands the shared
 * MessageAction part to writeSelf, then writes id, then writes metadata only when needed. Decoding
 * accepts elements in any order. It records the elements it saw in a bitmask and passes that mask
 * together with the values to the ShareAction constructor.
 */
package unnamed

public object ShareActionSerializer : GeneratedSerializer<ShareAction> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("share", this, 3).apply {
            addElement("messageActionType", isOptional = false)
            addElement("id", isOptional = false)
            addElement("metadata", isOptional = true)
        }

    override fun serialize(
        encoder: Encoder,
        value: ShareAction,
    ) {
        val serialDesc = descriptor
        val output: CompositeEncoder = encoder.beginStructure(serialDesc)
        // This method does not encode element 0 itself; that is left to MessageAction.writeSelf.
        MessageAction.writeSelf(value, output, serialDesc)
        val fields = ShareAction.fields
        val id: String = value.id
        val metadata: Map<String, String?> = value.metadata
        output.encodeStringElement(serialDesc, 1, id)
        // An empty metadata map is skipped unless the format asks for defaults to be encoded. For
        // example, an empty map with default encoding off writes nothing at index 2.
        if (output.shouldEncodeElementDefault(descriptor, 2) || metadata != emptyMap<String, String?>()) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 2,
                serializer = fields[2].value as SerializationStrategy<Any?>,
                value = metadata,
            )
        }
        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): ShareAction {
        val serialDesc: SerialDescriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(serialDesc)
        val fields = ShareAction.fields
        // Bit 1 marks messageActionType, bit 2 marks id and bit 4 marks metadata. For example,
        // input holding only id and metadata yields 6.
        var seenBits: Int = 0
        var messageActionType: ActionType?
        var id: String?
        var metadata: Map<String, String?>?
        var reading = true
        messageActionType = null
        id = null
        metadata = null
        while (reading) {
            val elemIdx = input.decodeElementIndex(serialDesc)
            // A result of -1 ends the loop, and any index above 2 is rejected as an unknown field.
            when (elemIdx) {
                -1 -> reading = false
                0 -> {
                    // previousValue gives the decoder any value already read for this element if
                    // the element appears more than once.
                    messageActionType =
                        input.decodeSerializableElement(
                            descriptor = serialDesc,
                            index = 0,
                            deserializer = fields[0].value as DeserializationStrategy<Any?>,
                            previousValue = messageActionType,
                        ) as ActionType
                    seenBits = seenBits or 1
                }
                1 -> {
                    id = input.decodeStringElement(serialDesc, 1)
                    seenBits = seenBits or 2
                }
                2 -> {
                    metadata =
                        input.decodeSerializableElement(
                            descriptor = serialDesc,
                            index = 2,
                            deserializer = fields[2].value as DeserializationStrategy<Any?>,
                            previousValue = metadata,
                        ) as Map<String, String?>?
                    seenBits = seenBits or 4
                }
                else ->
                    throw ThrowHelper2.throwUnknownField(elemIdx)
            }
        }
        input.endStructure(serialDesc)
        // Elements that were absent stay null here, and the mask tells the constructor which ones
        // were actually present.
        return ShareAction(seenBits, messageActionType, id, metadata)
    }

    /**
     * Serializers are listed in element order: id uses the plain string serializer, and the other
     * two come from ShareAction.fields.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val fields = ShareAction.fields
        return arrayOf<KSerializer<*>>(
            fields[0].value as KSerializer<*>,
            StringSerializer,
            fields[2].value as KSerializer<*>,
        )
    }
}
