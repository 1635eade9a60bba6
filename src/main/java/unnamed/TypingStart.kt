/*
 * A TypingEvent that carries only a conversation id and compares by value.
 */
package unnamed

data class TypingStart(val conversationId: String) : TypingEvent()
