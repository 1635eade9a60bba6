/*
 * Conversation action carrying one attachment; data-class equality compares that attachment.
 */
package unnamed

data class OpenAttachment(val attachment : MessageAttachment) : ConversationAction
