package unnamed

/**
 * Per-integration settings; as a data class, equality compares all four fields.
 */
data class Integration(
    /**
     * The id of the integration.
     */
    val id: String,
    /**
     * Whether the user can create more conversations.
     */
    val canUserCreateMoreConversations: Boolean,
    /**
     * Whether the user can see the conversation list.
     */
    val canUserSeeConversationList: Boolean,
    /**
     * The wait time configuration for the integration.
     */
    val waitTimeConfig: WaitTimeConfig
)
