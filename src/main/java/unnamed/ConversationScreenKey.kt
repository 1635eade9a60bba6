/*
 * Identifies a conversation screen by its id; equality and hashing compare only that id.
 */
package unnamed

data class ConversationScreenKey(val conversationId: String) : ScreenKey {
    override fun toString(): String = "ConversationScreen(conversationId=$conversationId)"
}
