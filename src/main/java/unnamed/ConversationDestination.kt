/*
 * Serializable navigation destination for one conversation, identified by its id and by the exit
 * action, which defaults to returning to the conversation list.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
class ConversationDestination(
    val id: String,
    val onExit: ConversationExitAction = ConversationExitAction.ReturnToConversationList
) : LazyHolder() {
    override fun toString(): String {
        return "Conversation(id=$id, onExit=$onExit)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so an instance of a subclass never equals this one.
        if (javaClass != other?.javaClass) return false

        other as ConversationDestination

        if (id != other.id) return false
        if (onExit != other.onExit) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + onExit.hashCode()
        return result
    }
}
