/*
 * Encodes and decodes FileContent as a structure named "file" with eight indexed elements.
 * deserialize reads indices until r returns -1, records each index seen as a bit in a mask and
 * passes the mask with the values to FileContent's constructor. serialize always writes the first
 * six elements and writes the last two only when d returns true or the value differs from BOT or
 * false.
 */
package unnamed

object FileMessageSerializer : xg4<FileContent> {
    /**
     * The last two elements are registered with true as j's second argument, and they are the same
     * two that serialize may leave out.
     */
    override val descriptor: wc9 = p08("file", this, 8).apply {
        j("text", false)
        j("altText", false)
        j("mediaUrl", false)
        j("mediaType", false)
        j("mediaSize", false)
        j("attachmentId", false)
        j("sourceType", true)
        j("blockChatInput", true)
    }

    /**
     * The array order must match the descriptor indices: four strings, mediaSize, attachmentId
     * wrapped by vx0.c, the serializer held at k[6], then blockChatInput wrapped by vx0.c.
     */
    override fun childSerializers() = FileContent.k.run {
        arrayOf<nc5<*>>(g1a.a, g1a.a, g1a.a, g1a.a,
            zy5.a, vx0.c(g1a.a), get(6).value as nc5<*>,
            vx0.c(po0.a))
    }

    override fun deserialize(decoder: hj2): FileContent {
        val composite = decoder.c(descriptor)
        val k = FileContent.k
        // Bit n is set when index n is read. For example, reading only indices 0 to 5 gives 0x3F
        // and leaves bits 6 and 7 clear.
        var fieldSeen = 0
        var string1: String? = null
        var string2: String? = null
        var string3: String? = null
        var string4: String? = null
        var long = 0L
        var nullable1: String? = null
        var type2: LinkSourceType? = null
        var nullable2: Boolean? = null

        run loop@ {
            while (true) {
                // Indices arrive in whatever order the decoder yields them. -1 ends the loop, and
                // any value outside 0 to 7 goes to znb.a.
                val index = composite.r(descriptor)

                when (index) {
                    -1 -> return@loop
                    0 -> {
                        fieldSeen = fieldSeen or 1
                        string1 = composite.e(descriptor, 0)
                    }
                    1 -> {
                        fieldSeen = fieldSeen or 2
                        string2 = composite.e(descriptor, 1)
                    }
                    2 -> {
                        fieldSeen = fieldSeen or 4
                        string3 = composite.e(descriptor, 2)
                    }
                    3 -> {
                        fieldSeen = fieldSeen or 8
                        string4 = composite.e(descriptor, 3)
                    }
                    4 -> {
                        fieldSeen = fieldSeen or 0x10
                        long = composite.m(descriptor, 4)
                    }
                    5 -> {
                        fieldSeen = fieldSeen or 0x20
                        nullable1 = composite.i(descriptor, 5, g1a.a, nullable1)
                    }
                    6 -> {
                        fieldSeen = fieldSeen or 0x40
                        type2 = composite.u(descriptor, 6, k[6].value as ts2<LinkSourceType>, type2)
                    }
                    7 -> {
                        fieldSeen = fieldSeen or 0x80
                        nullable2 = composite.i(descriptor, 7, po0.a, nullable2)
                    }
                    else -> znb.a(index)
                }
            }
        }

        // b closes the structure and must run after the loop, before the object is built.
        composite.b(descriptor)
        return FileContent(fieldSeen, string1, string2, string3, string4, long, nullable1, type2, nullable2)
    }

    override fun serialize(encoder: u93, value: FileContent) {
        val composite = encoder.c(descriptor)
        val k = FileContent.k
        composite.m(descriptor, 0, value.text)
        composite.m(descriptor, 1, value.altText)
        composite.m(descriptor, 2, value.mediaUrl)
        composite.m(descriptor, 3, value.mediaType)
        composite.g(descriptor, 4, value.mediaSize)
        composite.B(descriptor, 5, g1a.a, value.attachmentId)
        // For example, sourceType BOT with d returning false is not written at all.
        if (composite.d(descriptor, 6) || value.sourceType != LinkSourceType.BOT)
            composite.p(descriptor, 6, k[6].value as zd9<LinkSourceType>, value.sourceType)
        if (composite.d(descriptor, 7) || value.blockChatInput != false)
            composite.B(descriptor, 7, po0.a, value.blockChatInput)
        composite.b(descriptor)
    }
}
