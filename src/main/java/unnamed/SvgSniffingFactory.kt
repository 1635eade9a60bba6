package unnamed

import okio.BufferedSource
import okio.ByteString

/** Creates an SVG decoder for sources typed as SVG or whose leading bytes contain an <svg> tag. */
internal class SvgSniffingFactory : ImageDecoderFactory {
    override fun createDecoder(request: SourceRequest, options: ImageOptions): gj2? {
        // A declared SVG mime type skips sniffing.
        if (request.mimeType != "image/svg+xml") {
            val bufferedSource = request.entry.source

            // The source has to start with the expected leading bytes.
            if (!bufferedSource.rangeEquals(0, SvgMagicBytes.header)) return null

            // <svg> tag could be preceded by comments etc. Peek the first 1KB to check if we see <svg> tag.
            if (bufferedSource.indexOfBytes(SvgMagicBytes.svgTag, 0L, MAGIC_BYTE_CHECK_SIZE.toLong()) == -1L) return null
        }

        return ImageDecoderSvgDecoder(request.entry, options, 1)
    }

    /**
     * Instances are interchangeable, so any two are equal and share one hash.
     */
    override fun equals(other: Any?) = this === other || other is SvgSniffingFactory

    override fun hashCode() = true.hashCode()

    private companion object {
        private const val MAGIC_BYTE_CHECK_SIZE = 1024
    }
}

/** Returns the index of [bytes] when it starts before [toIndex] minus its size, else -1. */
private fun BufferedSource.indexOfBytes(bytes: ByteString, fromIndex: Long, toIndex: Long): Long {
    // An empty pattern would match at every index.
    require(bytes.size > 0) { "bytes is empty" }
    val firstByte = bytes[0]
    // A match must start before toIndex minus its size: with 1024 and a 4-byte tag, 1019 is the
    // last start checked.
    val lastIndex = toIndex - bytes.size
    var currentIndex = fromIndex
    while (currentIndex < lastIndex) {
        currentIndex = indexOf(firstByte, currentIndex, lastIndex)
        if (currentIndex == -1L || rangeEquals(currentIndex, bytes)) return currentIndex
        // Moves past a first-byte hit whose full comparison failed.
        currentIndex++
    }
    return -1L
}
