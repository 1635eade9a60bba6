package unnamed

/**
 * Chat participant.
 *
 * @param id Participant ID.
 * @param userId User ID.
 * @param unreadCount Unread count.
 * @param lastRead Last read.
 */
@kotlinx.serialization.Serializable
data class Participant(
    val id: String,
    val userId: String,
    val unreadCount: Int,
    @kotlinx.serialization.Contextual
    val lastRead: java.util.Date?,
) {
    /**
     * Marks the participant as read. Whatever unreadCount was, the copy has it at 0.
     */
    companion object {
        /**
         * Creates a copy with the given last read date and an unread count of 0.
         *
         * @param participant Participant to copy.
         * @param date Date.
         * @return Participant.
         */
        @JvmStatic
        fun withLastRead(
            participant: Participant,
            date: java.util.Date?,
        ): Participant = Participant(
            id = participant.id,
            userId = participant.userId,
            unreadCount = 0,
            lastRead = date,
        )
    }

    /**
     * Equals override.
     *
     * @param other Object.
     * @return Whether equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Participant) return false

        // All four properties take part. Date equality compares the millisecond instant.
        if (id != other.id) return false
        if (userId != other.userId) return false
        if (unreadCount != other.unreadCount) return false
        if (lastRead != other.lastRead) return false

        return true
    }

    /**
     * Hash code override.
     *
     * @return Hash code.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + unreadCount
        // A null lastRead hashes as 0, which stays consistent with equals treating two null dates
        // as equal.
        result = 31 * result + (lastRead?.hashCode() ?: 0)
        return result
    }

    /** To string override. */
    override fun toString(): String = "Participant(id=$id, userId=$userId, unreadCount=$unreadCount, lastRead=$lastRead)"
}
