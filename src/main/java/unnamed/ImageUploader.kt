/*
 * Uploads an image over a BLE transport in chunks sized to the current budget. uploadChunks walks
 * the image from offset 0 through uploadChunk, which sends each chunk and, for middle chunks, does
 * not wait for the reply before the next is sent. nextChunk sizes each chunk by subtracting the
 * encoded request overhead from remainingBudget, and uploadWithRetry restarts once with a new
 * budget when MtuChangedException reports one.
 */
package unnamed

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class ImageUploader(
    private val client: ThreadPool,
    private val data: ByteArray,
    private val imageIndex: Int,
    private val chunkSize: Int,
    private val chunkAlignment: Int,
) {
    private var pendingCount = 0
    private var remainingBudget: Int = synchronized(client) {
        client.mtu
    }
    private val mode: TransportType
    private val logger = Logs.named("Uploader")

    private val chunkChannel = SharedFlows.create(2, 2, OverflowPolicy.DROP_OLDEST)
    private val chunkSource = chunkChannel
    private val uploadLock = Semaphores.create(1)

    init {
        // The transport must be the BLE one.
        client.transport as BleTransport
        mode = TransportType.BLE
    }

    suspend fun uploadWithRetry() {
        try {
            uploadChunks()
        } catch (e: MtuChangedException) {
            // Restarts from offset 0; a second MtuChangedException propagates to the caller.
            remainingBudget = e.mtu
            uploadChunks()
        }
    }

    private suspend fun uploadChunks() {
        ScopeBuilders.coroutineScope {
            var chunk = nextChunk(0)
            while (!chunk.isLast) {
                chunk = uploadChunk(chunk, false, this) { }
            }
            uploadChunk(chunk, true, this) { }
        }
    }

    private suspend fun uploadChunk(
        chunk: Chunk,
        wait: Boolean,
        scope: WorkScope,
        callback: suspend (UploadResponse) -> Unit,
    ): Chunk {
        val mx = FractionHelper.channel<UploadResponse>(1)
        val b = chunk.offset
        val bs = chunk.bytes
        val nextOffset = b + bs.size

        val timeout = if (b == 0) 40000L else if (chunk.isLast) 20000L else 2500L
        val payload = data
        val map = mutableMapOf<String, Any>(Pair("data", bs),
            Pair("off", b))

        // Only the first request carries the total length, a nonzero image index and the SHA-256
        // digest; nextChunk reserves room for exactly these fields at offset 0, so both must
        // change together.
        if (b == 0) {
            map["len"] = payload.size

            if (imageIndex > 0) {
                map["image"] = imageIndex
            }

            val digest = try {
                val instance = MessageDigest.getInstance("SHA-256")
                instance.digest(payload)
            } catch (e: NoSuchAlgorithmException) {
                null
            }

            if (digest != null) {
                map["sha"] = digest
            }
        }

        client.send(
            2,
            1,
            map,
            timeout,
            MatchCondition::class.java,
            CallbackWrapper(SwitchLambda(mx, 9), 1),
        )

        // Middle chunks hand the reply to a coroutine in scope and move on from the locally
        // computed offset, while the last chunk waits for its reply before returning.
        if (b != 0) {
            if (wait) {
                val response = mx.receive()
                callback(response)

                return if (response is SuccessResponse) {
                    nextChunk(response.body.off)
                } else {
                    nextChunk(chunk.offset + chunk.bytes.size)
                }
            }

            CoroutineScopes.launch(scope) { callback(mx.receive()) }

            return nextChunk(nextOffset)
        }

        // The first chunk always waits, and a successful OK reply sets where the next chunk
        // starts, letting the device choose the next offset.
        val response = mx.receive()
        callback(response)

        if (response is SuccessResponse && response.status == StatusCode.OK) {
            return nextChunk(response.body.off)
        }
        return nextChunk(chunk.offset + chunk.bytes.size)
    }

    private fun nextChunk(i: Int): Chunk {
        val b = when (mode) {
            TransportType.BLE -> 8
            else -> 12
        }

        val a = CborEncoding.utf8EncodedLength("data")
        val a1 = CborEncoding.utf8EncodedLength("off")
        val i2 = CborEncoding.lengthPrefixSize(i) + a1

        val payload = data
        val i3 = if (i == 0) {
            CborEncoding.utf8EncodedLength("len").let { a -> a + CborEncoding.lengthPrefixSize(
                payload.size) }
        } else 0

        var i4 = 0

        if (i == 0) {
            i4 += CborEncoding.utf8EncodedLength("sha").let { a ->
                a + CborEncoding.lengthPrefixSize(32) + 32
            }

            if (imageIndex > 0) {
                i4 += CborEncoding.utf8EncodedLength("image").let { a ->
                    a + CborEncoding.lengthPrefixSize(imageIndex)
                }
            }
        }

        // Request overhead: a header of b bytes, one more byte, the off key and its value prefix,
        // the len, sha and image fields on the first chunk, and the data key.
        val i5 = b + 1 + i2 + i3 + i4 + a
        val c = CborEncoding.lengthPrefixSize(remainingBudget - i5)
        // Room left for the data after the overhead and the data's own length prefix, capped by
        // the bytes still unsent.
        val min = minOf(remainingBudget - i5 - c, payload.size - i)

        var min1: Int

        // Non-final chunks are rounded down to a multiple of chunkAlignment: with room for 13
        // bytes and an alignment of 4, 12 are sent; a chunk reaching the end is sent whole and
        // marked last.
        if (i + min < payload.size) {
            val chunkLength = min
            min1 = chunkLength / chunkAlignment * chunkAlignment
        } else {
            min1 = min
        }

        return Chunk(
            payload.copyOfRange(i, i + min1),
            i,
            i + min1 >= payload.size)
    }

}
