/*
 * Adapts byte arrays to the shared array codec. Encoding writes each byte as an indexed element.
 * Decoding appends each decoded byte into a ByteBuilder, whose position marks the next free slot.
 */
package unnamed

internal class ByteArrayCodec(primitiveSerializer: KSerializer<Byte>) :
    ArrayCodec<Byte, ByteArray, ByteBuilder>(primitiveSerializer) {
    override fun collectionSize(o: ByteArray): Int = o.size

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: ByteBuilder) {
        val t = decoder.decodeByteElement(descriptor, index)
        builder.ensureCapacity()
        builder.array[builder.position++] = t
    }

    override fun toBuilder(o: ByteArray): ByteBuilder {
        val builder = ByteBuilder()
        builder.array = o
        // Setting position to the array length makes later readElement calls append after the
        // existing bytes instead of overwriting them.
        builder.position = o.size
        builder.ensureCapacity(10)
        return builder
    }

    override fun empty(): ByteArray = ByteArray(0)

    override fun writeContent(encoder: CompositeEncoder, o: ByteArray, size: Int) {
        // Only the first size bytes are written, each under its own index as the element index.
        for (i: Int in 0 until size) {
            encoder.encodeByteElement(descriptor, i, o[i])
        }
    }

    companion object {
        val instance: ByteArrayCodec = ByteArrayCodec(ByteSerializers.BYTE)
    }
}
