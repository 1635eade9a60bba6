/*
 * Immutable messaging event carrying an id, conversation id, timestamp and message list.
 */
package unnamed

data class MessagesShown(
    val id: String,
    val conversationId: String,
    val timestamp: Long,
    val messages: List<Any?>,
) : MessagingEvent()
