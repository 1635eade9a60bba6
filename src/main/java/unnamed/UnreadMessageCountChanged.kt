/*
 * Message event that reports an unread count, with equality based on the values of its four
 * fields.
 */
package unnamed

class UnreadMessageCountChanged(
    val id: String,
    val timestamp: Long,
    val data: MessageData,
    val currentUnreadCount: Int,
) : MessageEvent() {

    override fun toString(): String {
        return "UnreadMessageCountChanged(id=$id, timestamp=$timestamp, data=$data, currentUnreadCount=$currentUnreadCount)"
    }

    /**
     * All four fields must match, and data is compared with its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnreadMessageCountChanged) return false

        if (id != other.id) return false
        if (timestamp != other.timestamp) return false
        if (data != other.data) return false
        if (currentUnreadCount != other.currentUnreadCount) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier hash over the same four fields that equals compares, so equal
     * events get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + data.hashCode()
        result = 31 * result + currentUnreadCount.hashCode()
        return result
    }
}
