package unnamed

/**
 * A data class holding the result state of a removed conversation.
 *
 * @param result the result of the removal
 */
public data class ConversationRemovedResult internal constructor(
    public val result: n02
) : ConversationResult()
