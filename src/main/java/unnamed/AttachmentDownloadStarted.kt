/*
 * Result variant reporting that an attachment download began for a conversation.
 */
package unnamed

data class AttachmentDownloadStarted(val conversation: ConversationDetails) :
	ConversationResult()
