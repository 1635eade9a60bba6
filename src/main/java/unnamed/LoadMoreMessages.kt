/*
 * A conversation action carrying a list of messages and their conversation id.
 */
package unnamed

data class LoadMoreMessages(val listOfMessages: List<Any>, val conversationId: String) : ConversationAction()
