/*
 * RemoveResult variant that carries the removed conversation's id.
 */
package unnamed

data class ConversationRemovedSuccess(val conversationId: String) : RemoveResult()
