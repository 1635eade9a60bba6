/*
 * Listener that completes a cancellable continuation once the Faye stream reports an outcome for
 * the message id held in channel. A matching message resumes it with a value. A matching upload
 * failure, an error, a disconnect, an unsubscribe or any parsing exception resumes it with an
 * exception. Every path that resumes first removes this listener from the client's delegate.
 */
package unnamed

import kotlin.coroutines.resume

private class FayeChannelListener(
    private val client: FayeClient,
    private val continuation: CancellableContinuation<ConversationClosed>,
    private val channel: String
) : FayeListener {
    override fun onConnect() {}

    override fun onError(errorType: FayeClientInfo, e: Throwable) {
        errorType.name
        client.delegate.removeListener(this)
        continuation.resumeWithException(IllegalStateException("Faye client listener error"))
    }

    /**
     * Only the first element of the events array is examined, and a missing or empty array leaves
     * the listener waiting.
     */
    override fun onMessage(messageChannel: String, message: String) {
        try {
            val json = client.jsonFormat.decodeJsonElement(message).asObject()
            val eventsArray = (json["events"])?.asArray()?.items
            if (eventsArray == null || eventsArray.isEmpty()) return

            val firstEvent = eventsArray[0].asObject()
            val channelMessage = client.jsonFormat.decodeFromString(ChannelMessage.serializer(), firstEvent.toString())

            // A MESSAGE event whose messageId equals channel resumes with ConversationClosed, a
            // matching UPLOAD_FAILED event resumes with an exception, and other events are
            // ignored.
            if ((channelMessage.type == MessageType.MESSAGE.wireName()) && channelMessage.data?.messageId == channel) {
                client.delegate.removeListener(this)
                continuation.resume(ConversationClosed(channelMessage.data))
            } else if (channelMessage.type == MessageType.UPLOAD_FAILED.wireName()) {
                val messageId = try {
                    // The id is read from the raw JSON, where trimming quotes turns a JSON string
                    // "abc" into abc; a JsonException yields null, so nothing resumes.
                    firstEvent["data"]?.asObject()?.get("messageId")?.toString()?.trim('"')
                } catch (e: JsonException) { null }

                if (messageId == channel) {
                    client.delegate.removeListener(this)
                    continuation.resumeWithException(UnsupportedOperationException("Failed to upload file"))
                }
            }
        } catch (e: Exception) {
            // Any failure while decoding also ends the wait, resuming with that same exception.
            client.delegate.removeListener(this)
            continuation.resumeWithException(e)
        }
    }

    override fun onDisconnect() {
        client.delegate.removeListener(this)
        continuation.resumeWithException(IllegalStateException("Faye disconnected from server"))
    }

    override fun onSubscribe(channelName: String) {}

    override fun onUnsubscribe(channelName: String) {
        client.delegate.removeListener(this)
        continuation.resumeWithException(IllegalStateException("Faye client unsubscribed from channel"))
    }
}
