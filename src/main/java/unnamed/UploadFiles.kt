/*
 * Conversation event carrying a list of uploads and its conversation's id.
 */
package unnamed

data class UploadFiles(
    val uploads: List<*>,
    val conversationId: String
) : ConversationEvent()
