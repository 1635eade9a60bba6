package unnamed

/**
 * Refresh the conversation with the [conversationId].
 */
public data class RefreshConversation internal constructor(
    public val conversationId: String
) : ConversationAction()
