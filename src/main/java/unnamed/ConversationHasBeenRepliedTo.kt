/*
 * A Key2 value that wraps one ProactiveMessage; equality, hash and string form all come from that
 * message, so keys for equal messages are interchangeable.
 */
package unnamed

class ConversationHasBeenRepliedTo(val proactiveMessage: ProactiveMessage) : Key2() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConversationHasBeenRepliedTo) return false
        if (proactiveMessage != other.proactiveMessage) return false
        return true
    }

    override fun hashCode(): Int {
        return proactiveMessage.hashCode()
    }

    override fun toString(): String {
        return "ConversationHasBeenRepliedTo(proactiveMessage=$proactiveMessage)"
    }
}
