/*
 * A route to one conversation; data-class equality compares conversationId.
 */
package unnamed

data class ConversationScreen(
    val conversationId: String,
) : ConversationRoute()
