/*
 * A conversation event that wraps a single message content value.
 */
package unnamed

internal data class ViewAttachment(val message: ContentValue2) : ConversationEvent()
