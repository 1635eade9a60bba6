/*
 * Drives a multipart image upload: it seeds the first part into a channel, then loops taking a
 * permit, waiting on the uploader's gate and selecting the next part and retry pair from three
 * channels. Each pair becomes a PartUploadTask sharing the progress map, mutex, permits, start
 * time and two of the channels, and uploadPart returns the following part, which is queued while
 * its index is within parts. A null selection ends the loop.
 */
package unnamed

import java.util.LinkedHashMap
import kotlin.coroutines.coroutineContext

class ProgressCollector(
    private val imageUploader: ImageUploader
) {
    /**
     * Hands parts to the uploader until the selection yields no further work.
     */
    suspend fun collect(coroutineScope: TaskScope) {
        val chunkProgressMap = LinkedHashMap<Any?, Any?>()
        val progressMutex = LockFactory.create()
        val permits = PermitFactory.create(imageUploader.maxConcurrent)

        val firstReceiveChannel = FractionHelper.createChannel(-1, 6, null)
        val secondReceiveChannel = FractionHelper.createChannel(-1, 6, null)
        val thirdReceiveChannel = FractionHelper.createChannel(-1, 6, null)

        val elapsedTime = System.currentTimeMillis()

        val firstReceiverKey = imageUploader.partAt(0)
        firstReceiveChannel.send(firstReceiverKey)

        while (true) {
            (permits as Permits).acquire()
            // Acquiring and then releasing the gate waits until it is free without keeping it
            // held.
            imageUploader.gate.acquire()
            imageUploader.gate.release()

            val selector = ClauseSelector(coroutineContext)
            selector.onClause(secondReceiveChannel.receiveClause(), ChannelValueBlock(2, null, 6))
            selector.onClause(firstReceiveChannel.receiveClause(), ChannelValueBlock(2, null, 7))
            selector.onClause(thirdReceiveChannel.receiveClause(), ChannelResultBlock(2, null, 5))
            // Clauses are registered for the second, first and third channels in that order; the
            // result is taken at once when available, otherwise awaited.
            val selected = if (selector.canCompleteNow()) {
                selector.completeNow()
            } else {
                selector.awaitResult()
            }

            val nextChunkPair = selected as Pair<*, *>?
            if (nextChunkPair == null) {
                (permits as Permits).release()
                return
            }
            val chunk = nextChunkPair.component1() as UploadPart
            val retry = nextChunkPair.component2() as Boolean

            val task = PartUploadTask(
                permits,
                retry,
                chunk,
                imageUploader,
                progressMutex,
                secondReceiveChannel,
                elapsedTime,
                thirdReceiveChannel,
                chunkProgressMap,
                null
            )
            val next = ImageUploader.uploadPart(imageUploader, chunk, retry, coroutineScope, task) as UploadPart
            if (next.index < imageUploader.parts.size) {
                firstReceiveChannel.send(next)
            }
        }
    }
}
