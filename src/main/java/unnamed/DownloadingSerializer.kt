/*
 * Encodes and decodes Downloading as a two-element structure, with a required statusType at index
 * 0 and an optional id at index 1. deserialize records which elements it read in a bit mask that
 * it passes to the Downloading constructor along with the values.
 */
package unnamed

/**
 * Serializer for [Downloading], written under the serial name "downloading".
 */
object DownloadingSerializer : xg4<Downloading> {

    override val descriptor: wc9

    init {
        val generatedDescriptor = p08("downloading", this, 2)
        generatedDescriptor.j("statusType", false)
        generatedDescriptor.j("id", true)
        descriptor = generatedDescriptor
    }

    override fun childSerializers(): Array<nc5<*>> =
        arrayOf(Downloading.childSerializers[0].value, g1a.a)

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: hj2): Downloading {
        val composite = decoder.c(descriptor)
        val childSerializers = Downloading.childSerializers
        var readAll = true
        var seen = 0
        var statusType: DownloadStatus? = null
        var id: String? = null
        while (readAll) {
            // Reads element indexes until -1 ends the loop. seen gets bit 1 for statusType and bit
            // 2 for id, so input holding only id gives seen = 2 and a null statusType.
            when (val index = composite.r(descriptor)) {
                -1 -> readAll = false
                0 -> {
                    statusType = composite.u(
                        descriptor,
                        0,
                        childSerializers[0].value as ts2<DownloadStatus?>,
                        statusType,
                    )
                    seen = seen or 1
                }
                1 -> {
                    id = composite.e(descriptor, 1)
                    seen = seen or 2
                }
                else -> Errors.unknownField(index)
            }
        }
        composite.b(descriptor)
        return Downloading(seen, statusType, id)
    }

    override fun serialize(encoder: u93, value: Downloading) {
        val composite = encoder.c(descriptor)
        // Fields handled by DownloadResult.writeSelf are written first, then id at index 1, and
        // only then is the structure closed.
        DownloadResult.writeSelf(value, composite, descriptor)
        val id = value.id
        // The id is written only when defaults are encoded or it differs from its default.
        if (composite.d(descriptor, 1) || id != "DOWNLOADING") {
            composite.m(descriptor, 1, id)
        }
        composite.b(descriptor)
    }
}
