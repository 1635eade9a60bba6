package unnamed

/**
 * Asks for a failed message of a conversation to be sent again.
 */
public data class ResendFailedMessage(
    val failedMessage: ContentValue2,
    val conversationId: String,
) : ConversationEvent()
