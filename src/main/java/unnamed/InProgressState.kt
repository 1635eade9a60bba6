/*
 * Holds the latest navigation event of an in-progress state whose direction is always -1.
 */
package unnamed

internal class InProgressState(
    val latestEvent: NavigationEvent,
) : BitUtil() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as InProgressState
        return latestEvent == other.latestEvent
    }

    // the direction is fixed at -1, which adds -31 to the hash
    override fun hashCode(): Int = latestEvent.hashCode() - 31

    override fun toString(): String = "InProgress(latestEvent=$latestEvent, direction=-1)"
}
