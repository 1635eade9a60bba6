/*
 * Base JSON format holding settings and a serializer registry. It decodes either from a string or
 * from an already parsed element tree, and encodes to a string. String decoding streams through a
 * reader that is finished once decoding succeeds. Encoding borrows a char buffer from a shared
 * pool and releases it even if encoding throws. The companion Default instance supplies preset
 * settings and an empty module.
 */
package unnamed

abstract class JsonFormat(
    val configuration: JsonSettings,
    val serializersModule: SerializerRegistry,
) {

    val bufferPool: SchemaCache = SchemaCache(19, 0.toByte())

    public companion object Default : JsonFormat(
        JsonSettings(false, false, false, false, true, "    ", false, "type", true, DiscriminatorMode.POLYMORPHIC),
        ModuleDefaults.EMPTY
    )

    fun <T> writeJsonElement(ts: Codec, ra: RequestExtension): T {
        // The decoder is chosen by the element's shape: object, array, or primitive (null
        // included).
        val decoder: TreeDecoder = when (ra) {
            is TokenPayload -> ObjectTreeDecoder(this, ra, null, 12)
            is ArrayPayload -> ArrayTreeDecoder(this, ra)
            is LiteralPayload, NullPayload -> PrimitiveTreeDecoder(this, ra as JsonPrimitive2, null)
        }
        val result = decoder.decodeValue(ts)
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /**
     * Deserializes the given JSON [string] into a value using the given [ts].
     */
    fun <T> readFromString(ts: Codec, string: String): T {
        val input = StringJsonReader(string)
        val result = StreamingDecoder(this, DecodeMode.OBJ, input, ts.descriptor, null).decodeValue(ts)
        // finish() runs only after decodeValue returns, because an exception skips it.
        input.finish()
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /**
     * Serializes the given [value] to an equivalent JSON using the given [zd].
     */
    fun <T> encodeToString(zd: EncodingStrategy, value: T): String {
        val result = CharBufferWriter(3, false)
        val pool = CharArrayPools.shared
        // The writer starts with a 128-char buffer taken from the pool, and this same buffer is
        // released in finally.
        result.buffer = pool.take(128)
        try {
            JsonWriting.encode(this, result, zd, value)
            return result.toString()
        } finally {
            pool.release(result.buffer as CharArray)
        }
    }

    /**
     * Transforms a given [JSON string][string] into a [JSON element][RequestExtension].
     */
    fun decodeJsonElement(string: String): RequestExtension = readFromString(ElementSerializer, string)

}
