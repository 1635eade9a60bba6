/*
 * A conversation action that carries a received message and its conversation ID, compared by value
 * on both fields; hashCode folds in conversationId, then message, using 31.
 */
package unnamed

class MessageReceived(
    val message: ContentValue2,
    val conversationId: String
) : ConversationAction() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageReceived) return false

        if (conversationId != other.conversationId) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = conversationId.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString(): String {
        return "MessageReceived(conversationId=$conversationId, message=$message)"
    }

}
