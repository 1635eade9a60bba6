package com.solnoria.geospatial.types.way

import java.lang.ref.WeakReference

/**
 * A [TraversablePath] on a [Way], entered at one of its ends
 *
 * @param way The underlying way
 * @param entry The point of the graph to enter the path
 */
class TraversablePathImpl(
    way: Way,
    override val entry: TraversablePath.Entry,
    // Used as distance instead of the way's length when not null
    customDistance: Double? = null,
) : TraversablePath {


    /**
     * Held weakly so a path does not keep its way alive. Once the way is collected, the name and
     * id fields read as empty strings and traversablePaths is empty.
     */
    private val wayRef = WeakReference(way)

    /**
     * Angles, distance, size and roundabout flag are computed at construction, so they stay valid
     * after the way is gone.
     */
    override val entryAngle = TraversablePath.calculateEntryAngle(way, entry)

    override val exitAngle = TraversablePath.calculateExitAngle(way, entry)


    override val distance: Double = customDistance ?: way.lengthOfPath


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TraversablePath) return false

        return (this.wayId == other.wayId) && (this.entry == other.entry)
    }

    override val routeNumber: String
        get() = this.underlyingWay?.routeNumber.orEmpty()

    override val wayId: String
        get() = this.underlyingWay?.wayId.orEmpty()

    override val wayName: String
        get() = this.underlyingWay?.wayName.orEmpty()

    /**
     * Motorways rank one size class above their capacity class.
     */
    override val waySize: Int = way.capacityClass.capacity + (if (way.isMotorway) 1 else 0)

    override val isRoundabout: Boolean = way.isRoundabout

    override val underlyingWay get() = this.wayRef.get()

    override val traversablePaths: List<TraversablePath>
        get() {

            // Entering at the start means leaving at the end, so the next paths are taken from the
            // opposite end.
            val paths: List<TraversablePath> = when (entry) {
                TraversablePath.Entry.ENTRY_AT_START -> {
                    this.wayRef.get()?.traversablePathsAtEnd() ?: emptyList()
                }
                TraversablePath.Entry.ENTRY_AT_END -> {
                    this.wayRef.get()?.traversablePathsAtStart() ?: emptyList()
                }
            }

            return paths
        }

    override fun hashCode(): Int {
        return this.wayId.hashCode() * 31 + this.entry.hashCode()
    }


}
