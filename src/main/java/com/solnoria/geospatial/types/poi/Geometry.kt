package com.solnoria.geospatial.types.poi

import com.solnoria.geospatial.LineCalculator
import com.solnoria.geospatial.Projection
import com.solnoria.geospatial.SpatialConstants
import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.way.ProjectablePath
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Envelope
import org.locationtech.jts.geom.LineString
import org.locationtech.jts.geom.Point

/**
 * [path] defines positional simple features of the POI. It can be:
 * - [GeometryType.POINT]: list of single point
 * - [GeometryType.LINE]: ordered list of points
 * - [GeometryType.POLYGON]: ordered list of points, forming a closed polygon. First and last point must be the same.
 * - [GeometryType.CIRCLE]: list of center point and radius.  The envelope is
 * calculated using [LineCalculator.lineDestination] with the 45-degree and 225-degree
 * bearings at radius times the square root of 2, so the bounding box encloses the circle.
 */
class Geometry {
    @JvmField
    var type: GeometryType? = null
    private var _path: MutableList<Point>? = null
    @JvmField
    var radius: Double = 0.0

    /**
     * -1 means no heading. hasFirstHeading and hasLastHeading only accept values of 0 or more.
     */
    private var _firstHeading: Double = -1.0
    val firstHeading get() = _firstHeading
    private var _lastHeading: Double = -1.0
    val lastHeading get() = _lastHeading

    private fun convertPointToCordinate(): ArrayList<Coordinate> {
        return arrayListOf<Coordinate>().apply {
            _path!!.forEach { add(it.coordinate) }
        }
    }
    fun add(point: Point) {
        if (_path == null) _path = mutableListOf()
        _path!!.add(point)
    }
    /**
     * Returns a copy of the points, or an empty list when nothing has been added.
     */
    val path: List<Point> get() = _path?.toList() ?: listOf()

    /**
     * Built once on first use from the points present at that moment. Later add() calls do not
     * change it.
     */
    private val projectablePath: ProjectablePath by lazy {
        val poiPath: LineString =
            SpatialConstants.GEOMETRY_FACTORY.createLineString(convertPointToCordinate().toTypedArray())
        ProjectablePath(poiPath, isOneWay = true)
    }
    // Center of a polygon POI, used by getCenter
    @JvmField
    var centroid: Point? = null

    /**
     * Returns 0 when no point was ever added. Otherwise the lazily built path supplies the length.
     */
    fun pathDistance(): Double {
        _path?.let {
            return projectablePath.lengthOfPath
        }
        return 0.0
    }

    fun setFirstHeading(bearing: Float) {
        _firstHeading = bearing.toDouble()
    }

    fun hasFirstHeading(): Boolean {
        return _firstHeading >= 0
    }

    fun setLastHeading(bearing: Float) {
        _lastHeading = bearing.toDouble()
    }

    fun hasLastHeading(): Boolean {
        return _lastHeading >= 0
    }

    fun hasFirstOrLastHeading(): Boolean {
        return hasFirstHeading() || hasLastHeading()
    }

    /**
     * A null type gives (0,0). POINT, LINE and CIRCLE use the first point, and _path!! throws if
     * no point was added.
     */
    fun getCenter(): Coordinate {
        if (type == null) {
            return Coordinate(0.0, 0.0)
        }
        when(type) {
            GeometryType.CIRCLE, GeometryType.POINT,GeometryType.LINE -> {
                val point = _path!![0]
                return Coordinate(point.x, point.y)
            }
            GeometryType.POLYGON -> {
                // Fewer than 4 points cannot close a polygon (3 corners plus a repeated first
                // point), so (0,0) is returned. (0,0) is also returned while centroid is unset.
                if (_path!!.size < 4) {
                    return Coordinate(0.0, 0.0);
                }
                return centroid?.run {
                    Coordinate(centroid?.x!!, centroid?.y!!)
                } ?: Coordinate(0.0, 0.0)
            }
            GeometryType.MULTI_LINE -> return Coordinate(0.0,0.0)
            else -> return  Coordinate(0.0,0.0)
        }
    }

    fun getEnvelope(): Envelope? {
        val envelope = Envelope()
        // A null type gives no envelope at all, rather than an empty one.
        if (type == null) return null
        // The points at bearings 45 and 225, each at radius times sqrt(2) from the center, become
        // opposite corners of the envelope.
        if (type == GeometryType.CIRCLE) {
            val center = Coordinate(_path!![0].x, _path!![0].y)
            val topLeft = LineCalculator.lineDestination(
                center.x,
                center.y,
                45.0,
                radius * Math.sqrt(2.0)
            )
            val bottomRight = LineCalculator.lineDestination(
                center.x,
                center.y,
                225.0,
                radius * Math.sqrt(2.0)
            )
            envelope.expandToInclude(topLeft.x, topLeft.y)
            envelope.expandToInclude(bottomRight.x, bottomRight.y)
        } else {
            for (point in _path!!) {
                envelope.expandToInclude(point.x, point.y)
            }
        }
        return envelope
    }

    /**
     * Only LINE geometries are projected. Every other type gives NotProjected.
     */
    fun projectionResult(gpsLocation: GpsLocation): ProjectionResult =
        if (type == GeometryType.LINE)
            ProjectionResult.Projected(
                projectablePath.project(gpsLocation)
            )
        else ProjectionResult.NotProjected

    override fun toString(): String {
        return "Geometry{" +
                "type=" + type +
                ", firstHeading=" + _firstHeading +
                ", lastHeading=" + _lastHeading +
                ", path=" + _path +
                ", radius=" + radius + "}"
    }

    sealed class ProjectionResult {
        class Projected(val projection: Projection) : ProjectionResult()
        data object NotProjected : ProjectionResult()
    }
}
