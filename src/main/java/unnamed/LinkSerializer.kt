/*
 * Converts LinkContent to and from a seven-element structure. deserialize reads elements by index
 * in whatever order the decoder reports them and records each index it sees in a bit mask, which
 * it passes with the values to the LinkContent constructor. serialize first lets
 * MessageAction.writeSelf write to the output and then writes elements 1 to 6 itself.
 */
package unnamed

object LinkSerializer : GeneratedSerializer<LinkContent> {
    /**
     * Only metadata, element 2, gets the true flag. These indices must stay aligned with
     * childSerializers, deserialize and serialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("link", this, 7).apply {
        j("messageActionType", false)
        j("id", false)
        j("metadata", true)
        j("text", false)
        j("uri", false)
        j("default", false)
        j("sourceType", false)
    }

    /**
     * Entries are in element order: indices 0, 2 and 6 come from LinkContent's lazy table, and the
     * three string elements share StringSerializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = LinkContent.LAZY_SERIALIZERS
        val string = StringSerializer
        return arrayOf<KSerializer<*>>(
            serializers[0].value,
            string,
            serializers[2].value,
            string,
            string,
            BooleanSerializer,
            serializers[6].value
        )
    }

    override fun deserialize(decoder: Decoder): LinkContent {
        val descriptor = this.descriptor
        val composite = decoder.c(descriptor)
        val serializers = LinkContent.LAZY_SERIALIZERS
        // Stays non-zero until the decoder reports index -1.
        var reading = 1
        // Bit i is set when element i has been read. For example, a structure holding only id and
        // text gives 2 or 8 = 10, and that value becomes the first constructor argument.
        var seenMask = 0
        var isDefault = false
        var actionType: ActionType? = null
        var id: String? = null
        var metadata: Map<String, String>? = null
        var text: String? = null
        var uri: String? = null
        var sourceType: LinkSourceType? = null
        while (reading != 0) {
            val index = composite.r(descriptor)
            when (index) {
                -1 -> {
                    reading = 0
                }
                0 -> {
                    actionType = composite.u(descriptor, 0, serializers[0].value as DeserializationStrategy<ActionType?>, actionType)
                    seenMask = seenMask or 1
                }
                1 -> {
                    id = composite.e(descriptor, 1)
                    seenMask = seenMask or 2
                }
                2 -> {
                    metadata = composite.u(descriptor, 2, serializers[2].value as DeserializationStrategy<Map<String, String>?>, metadata)
                    seenMask = seenMask or 4
                }
                3 -> {
                    text = composite.e(descriptor, 3)
                    seenMask = seenMask or 8
                }
                4 -> {
                    uri = composite.e(descriptor, 4)
                    seenMask = seenMask or 0x10
                }
                5 -> {
                    isDefault = composite.A(descriptor, 5)
                    seenMask = seenMask or 0x20
                }
                6 -> {
                    sourceType = composite.u(descriptor, 6, serializers[6].value as DeserializationStrategy<LinkSourceType?>, sourceType)
                    seenMask = seenMask or 0x40
                }
                else -> ThrowHelper2.throwUnknownField(index)
            }
        }
        // Closes the composite decoder opened by c only after every element has been consumed.
        composite.b(descriptor)
        return LinkContent(seenMask, actionType, id, metadata, text, uri, isDefault, sourceType)
    }

    override fun serialize(encoder: Encoder, value: LinkContent) {
        val descriptor = this.descriptor
        val output = encoder.c(descriptor)
        // writeSelf writes to the same output before this method writes its elements, which start
        // at index 1.
        MessageAction.writeSelf(value, output, descriptor)
        val serializers = LinkContent.LAZY_SERIALIZERS
        val linkId = value.linkId
        val metadata = value.metadata
        // The linkId property is written as the descriptor's "id" element.
        output.m(descriptor, 1, linkId)
        // The optional metadata is only written when non-default or when defaults must be encoded
        if (output.d(descriptor, 2) || metadata != emptyMap<String, String>()) {
            output.p(descriptor, 2, serializers[2].value as SerializationStrategy<Map<String, String>>, metadata)
        }
        output.m(descriptor, 3, value.text)
        output.m(descriptor, 4, value.uri)
        output.j(descriptor, 5, value.isDefault)
        // sourceType is always written, unlike metadata.
        output.p(descriptor, 6, serializers[6].value as SerializationStrategy<LinkSourceType>, value.sourceType)
        output.b(descriptor)
    }
}
