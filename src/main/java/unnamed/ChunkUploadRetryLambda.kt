/*
 * Processes the outcome of one chunk upload and decides whether to move on, resubmit or fail. A
 * success with OK status is checked against the server's confirmed offset. A shortfall triggers
 * resubmission; otherwise progress notifications go out, pendingCount advances, and the completion
 * channel fires at full size. Error responses and recoverable failures resend through
 * maxChunkResubmissions, while a mutex-guarded map counts attempts per offset and aborts on the
 * fifth. Every path that doesn't throw ends by completing the callback.
 */
package unnamed

import java.security.DigestException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class ChunkUploadRetryLambda(
    private val chunkProcessingCallback: Callback,
    private val isLastChunk: Boolean,
    private val chunk: Chunk,
    private val uploadState: UploadState,
    private val chunkAckCountLock: Mutex,
    private val maxChunkResubmissions: Channel<Chunk>,
    private val processingStartTimestamp: Long,
    private val uploadCompletionNotifier: Channel<Unit>,
    private val currentAckCountByChunkOffset: MutableMap<Int, Int>
) {

    @Suppress("CyclomaticComplexMethod")
    suspend fun invoke(chunkResult: ChunkResult) {
        with(uploadState) {
            val chunkOffset = chunk.offset

            when (chunkResult) {
                is ChunkResult.Success -> {
                    // We need to double-check if request was successful
                    // Request could have fake-succeeded, meaning it returned error response
                    val status = chunkResult.status
                    if (status == ResponseStatus.OK) {
                        val updatedUploadState = chunkResult.response
                        // if the chunk is NOT last and the server offset is behind
                        // the end of this chunk, the chunk has been lost
                        if (!isLastChunk && updatedUploadState.off < chunk.data.size + chunkOffset) {
                            logger.log("Chunk with offset $chunkOffset has been lost (expected offset=${chunk.data.size + chunkOffset}, received=${updatedUploadState.off})")

                            // Manage maximum chunk submissions
                            val newChunkAckCount = registerChunkSubmission(chunkOffset)
                            // Counts are kept per chunk offset and persist across invocations, so
                            // the fifth loss of the same offset throws instead of resending.
                            if (newChunkAckCount >= 5) {
                                throw ChunkNotAcknowledgedException(
                                    "Chunk with offset $chunkOffset has not been acknowledged too many times"
                                )
                            }
                            maxChunkResubmissions.send(nextChunk(updatedUploadState.off))
                            return finish()
                        }

                        // The first chunk, once fully acknowledged, gets an offset-0 notification
                        // stamped with processingStartTimestamp rather than the current time.
                        if (chunk.offset == 0 && updatedUploadState.off == chunk.data.size) {
                            chunkChannel.publish(
                                ChunkNotification(
                                    0,
                                    data.size,
                                    processingStartTimestamp
                                )
                            )
                        }
                        // pendingCount only moves forward: if a later chunk already confirmed
                        // 2000, a response with off 1500 publishes nothing and leaves it
                        // unchanged.
                        if (pendingCount < updatedUploadState.off) {
                            chunkChannel.publish(
                                ChunkNotification(updatedUploadState.off, data.size, System.currentTimeMillis())
                            )
                            pendingCount = updatedUploadState.off
                        }

                        // Fires only when the server's offset reaches the full data size; send may
                        // suspend, depending on the channel's capacity.
                        if (updatedUploadState.off == data.size) {
                            uploadCompletionNotifier.send(Unit)
                        }
                        finish()
                    } else {
                        val error = ErrorResponseException("Request resulted in error response $status")
                        logger.log("Uploader write failure for chunk with offset=${chunk.offset}: $error")
                        // region Manage maximum chunk submissions
                        val newChunkAckCount = registerChunkSubmission(chunk.offset)
                        // This is the same per-offset cap as for a lost chunk; below it, the chunk
                        // is resent from its own offset rather than a server-reported one.
                        if (newChunkAckCount >= 5) {
                            throw error
                        }
                        //endregion
                        maxChunkResubmissions.send(nextChunk(chunk.offset))
                        finish()
                    }
                }
                is ChunkResult.Failure -> {
                    val throwable = chunkResult.error
                    // These types are rethrown at once, without using up a resubmission or
                    // completing the callback.
                    if (throwable is FatalUploadException ||
                        throwable is UnrecoverableException ||
                        throwable is DigestException
                    ) {
                        throw throwable
                    }

                    // A lost notification is harmless when a later acknowledgement has already
                    // passed this chunk: offset 1000 with pendingCount 1500 finishes without a
                    // retry or a count.
                    if (throwable is NotificationLostException && pendingCount > chunk.offset) {
                        logger.log(
                            "A notification for chunk with offset=${chunk.offset} was lost, " +
                                "but the chunk was ack-ed by later chunk (confirmed offset=$pendingCount)"
                        )
                        return finish()
                    } else if (throwable is NotificationLostException) {
                        // Otherwise the lost notification is only logged, and the chunk falls
                        // through to the normal retry path.
                        logger.log(
                            "A notification for chunk with offset=${chunk.offset} was lost, " +
                                "current offset: $pendingCount"
                        )
                    }

                    logger.log("Uploader write failure for chunk with offset=${chunk.offset}: $throwable")

                    // region Manage maximum chunk submissions
                    val newChunkAckCount = registerChunkSubmission(chunk.offset)
                    if (newChunkAckCount >= 5) {
                        throw throwable
                    }
                    //endregion

                    maxChunkResubmissions.send(nextChunk(chunk.offset))
                    finish()
                }
            }
        }
    }

    /**
     * Holding chunkAckCountLock keeps concurrent handlers that share the map from losing
     * increments; the returned count includes this call, so a first failure yields 1.
     */
    private suspend fun registerChunkSubmission(chunkOffset: Int): Int =
        chunkAckCountLock.withLock {
            val newChunkAckCount: Int = (currentAckCountByChunkOffset[chunkOffset] ?: 0) + 1
            currentAckCountByChunkOffset[chunkOffset] = newChunkAckCount
            newChunkAckCount
        }

    /**
     * The cast throws ClassCastException if the callback isn't a CompletableCallback.
     */
    private fun finish() {
        (chunkProcessingCallback as CompletableCallback).complete()
    }
}
