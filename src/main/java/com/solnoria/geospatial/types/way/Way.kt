/*
 * Models a road segment as a line geometry plus routing attributes, sent across Android Parcel
 * field by field. Ways do not store their neighbours: setGraph hands in a shared node-to-ways map
 * that is held only weakly, so adjacentWays, adjacentWaysToSource and traversablePaths are empty
 * until setGraph is called or after that map is garbage collected. Neighbours found in the map are
 * kept only when they share an endpoint at the same z-level. Equality rests on wayId alone.
 */
package com.solnoria.geospatial.types.way

import android.os.Parcel
import android.os.Parcelable

import com.google.common.collect.Sets
import com.solnoria.geospatial.extensions.asNode
import com.solnoria.geospatial.extensions.decodedPolyline
import com.solnoria.geospatial.geohash.GeoHash

import java.lang.ref.WeakReference
import java.util.Objects

import org.locationtech.jts.geom.LineString

class Way(
    val wayId: String,
    val way: String,
    val lineString: LineString,
    override val isOneWay: Boolean,
    val wayName: String,
    val routeNumber: String,
    val capacityClass: WayCapacityClass,
    val isMotorway: Boolean = false,
    val isRamp: Boolean = false,
    val isRoundabout: Boolean = false,
    val isTunnel: Boolean = false,
    val speedLimit: Double? = null,
    val startZLevel: Int,
    val endZLevel: Int,
    val advisorySpeedLimit: Double? = null
) : ProjectablePath(lineString, isOneWay),
    Parcelable {
    /**
     * Builds the geometry from the encoded `way` string through decodedPolyline when no lineString
     * is given; a supplied lineString wins and the string is not decoded.
     */
    constructor(
        wayId: String,
        way: String,
        isOneWay: Boolean,
        wayName: String,
        routeNumber: String,
        capacityClass: WayCapacityClass,
        isMotorway: Boolean,
        isRamp: Boolean,
        isRoundabout: Boolean,
        isTunnel: Boolean,
        speedLimit: Double?,
        startZLevel: Int,
        endZLevel: Int,
        lineString: LineString? = null,
        advisorySpeedLimit: Double? = null
    ) : this(
        wayId,
        way,
        lineString ?: way.decodedPolyline,
        isOneWay,
        wayName,
        routeNumber,
        capacityClass,
        isMotorway,
        isRamp,
        isRoundabout,
        isTunnel,
        speedLimit,
        startZLevel,
        endZLevel,
        advisorySpeedLimit
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Way> = Creator()

        // True when `way` begins where `source` ends, or where `source` begins but only if
        // `source` is two-way; a null source gives false. Precedence groups the one-way test with
        // the start-to-start match only.
        private fun isAdjacentToSource(way: Way, source: Way?): Boolean {
            return source != null &&
                    (!source.isOneWay && way.startPoint.equalsExact(source.startPoint) ||
                            way.startPoint.equalsExact(source.endPoint))
        }

        const val GEO_HASH_LENGTH = 5
        // Walks the vertices in order and opens a new cell only when a vertex falls outside the
        // last cell; the insertion-ordered set drops repeats, so vertices in cells X, X, Y, X give
        // [X, Y]. Only cells holding a vertex are listed.
        private fun computeGeoHashes(way: Way): List<String> {
            var geoHash: GeoHash? = null
            val result: MutableSet<String> = mutableSetOf()
            for (i in way.coordinates.indices) {
                val coord = way.coordinates[i]
                if (geoHash == null || !geoHash.boundingBox.contains(
                        coord.y, coord.x
                    )
                ) {

                    geoHash = GeoHash(coord.y, coord.x, GEO_HASH_LENGTH)
                    result.add(geoHash.toString())
                }
            }
            return result.toList()
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a null string or an unknown
     * capacity-class name throws instead of yielding a Way.
     */
    class Creator : Parcelable.Creator<Way> {
        override fun createFromParcel(parcel: Parcel): Way {
            return Way(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as LineString,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                WayCapacityClass.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readDouble() else null
            )
        }

        override fun newArray(size: Int): Array<Way?> {
            return arrayOfNulls(size)
        }
    }

    // node -> ways lookup used to find adjacent ways
    private var graph: WeakReference<Map<Pair<Int, Int>, Set<Way>>> = WeakReference(mapOf())

    /**
     * Computed from the vertices on first access, then cached for the life of this object.
     */
    val geoHashes: List<String> by lazy { computeGeoHashes(this) }

    /**
     * True when the ways meet at any endpoint pairing (end-start, start-start, end-end, start-end)
     * whose z-levels match there. For example, a way at level 1 passing over a shared node is not
     * joined to one at level 0.
     */
    private fun doZLevelsFit(adjacentWay: Way, way: Way): Boolean {
        return (adjacentWay.endPoint.equalsExact(way.startPoint)
                && way.startZLevel == adjacentWay.endZLevel) ||
                (adjacentWay.startPoint.equalsExact(way.startPoint)
                        && way.startZLevel == adjacentWay.startZLevel) ||
                (adjacentWay.endPoint.equalsExact(way.endPoint)
                        && way.endZLevel == adjacentWay.endZLevel) ||
                (adjacentWay.startPoint.equalsExact(way.endPoint)
                        && way.endZLevel == adjacentWay.startZLevel)
    }

    /**
     * Gathers the ways registered at both end nodes of `way`, removes `way` itself, then keeps
     * those whose z-levels fit. If the weakly held map is gone, the result is empty.
     */
    private fun getAdjacentWays(way: Way): Set<Way> {
        val result = mutableSetOf<Way>()
        graph.get()?.let { graph ->
            result.addAll(graph[way.startPoint.asNode] ?: emptySet())
            result.addAll(graph[way.endPoint.asNode] ?: emptySet())
            result.remove(way)
        }

        return result.filter {
            doZLevelsFit(it, way)
        }.toSet()
    }

    val adjacentWays: Set<Way> get() = this.getAdjacentWays(this)
    /**
     * Neighbours this way can be entered from, as decided by isAdjacentToSource with each
     * neighbour as the source.
     */
    val adjacentWaysToSource: Set<Way> get() = Sets.filter(this.adjacentWays) { isAdjacentToSource(this, it) }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality and hashCode use wayId only, so instances with the same id but different geometry
     * or attributes collapse into one entry in sets.
     */
    override fun equals(other: Any?): Boolean {
        return other is Way && other.wayId == this.wayId
    }

    override fun hashCode(): Int {
        return Objects.hash(this.wayId)
    }


    override fun getLength(): Double = this.lengthOfPath
    val traversablePaths: List<TraversablePath> get() = this.traversablePathsAtStart() + this.traversablePathsAtEnd()

    /**
     * Null gives false; otherwise true when any endpoint of this way coincides with any endpoint
     * of `way` and both carry the same z-level there.
     */
    fun isWayConnected(way: Way?): Boolean {
        if (way == null) {
            return false
        }

        return (this.startPoint == way.startPoint
                && this.startZLevel == way.startZLevel)
                || (this.startPoint == way.endPoint
                && this.startZLevel == way.endZLevel)
                || (this.endPoint == way.startPoint
                && this.endZLevel == way.startZLevel)
                || (this.endPoint == way.endPoint
                && this.endZLevel == way.endZLevel)
    }

    /**
     * The caller must keep its own strong reference to the map, or it may be collected and
     * adjacency queries turn empty.
     */
    fun setGraph(newGraph: Map<Pair<Int, Int>, Set<Way>>) {
        this.graph = WeakReference(newGraph)
    }

    /**
     * A neighbour starting at this end is entered at its start, and one ending here is entered at
     * its end only if it is two-way. Any other neighbour yields null and is dropped.
     */
    fun traversablePathsAtEnd(): List<TraversablePath> {
        return this.adjacentWays.mapNotNull { it.asTraversablePath(this.endPoint) }
    }

    /**
     * When this way is one-way, a neighbour whose end touches this start is skipped. The rest are
     * mapped as in traversablePathsAtEnd, but against this start point.
     */
    fun traversablePathsAtStart(): List<TraversablePath> {
        return this.adjacentWays.mapNotNull {
            if (it == null || (this.startPoint == it.endPoint && this.isOneWay)) return@mapNotNull null
            else return@mapNotNull it.asTraversablePath(this.startPoint)
        }
    }
    /**
     * Nullable doubles are written as a 0/1 presence flag, followed by the value only when
     * present; booleans are written as 0/1 ints.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(wayId)
            writeString(way)
            writeSerializable(lineString)
            writeInt(if (isOneWay) 1 else 0)
            writeString(wayName)
            writeString(routeNumber)
            writeString(capacityClass.name)
            writeInt(if (isMotorway) 1 else 0)
            writeInt(if (isRamp) 1 else 0)
            writeInt(if (isRoundabout) 1 else 0)
            writeInt(if (isTunnel) 1 else 0)
            if (speedLimit == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(speedLimit)
            }
            writeInt(startZLevel)
            writeInt(endZLevel)
            if (advisorySpeedLimit == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(advisorySpeedLimit)
            }
        }
    }
}
