/*
 * Tracks one route step during navigation by copying the step's distance, duration, instructions
 * and maneuver icon into display fields and snapping GPS fixes onto the step polyline. Callers
 * pass each snapped position to updateProgress, which appends it to traveledCoordinates. The
 * remaining distance and duration are then derived from the length of the line through those
 * points. Every read and write of that list is done while holding the list itself as the lock.
 */
package com.solnoria.routing.viewmodels

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.solnoria.R
import com.solnoria.geospatial.DistanceCalculator
import com.solnoria.geospatial.LineCalculator
import com.solnoria.geospatial.SpatialConstants.GEOMETRY_FACTORY
import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.routing.models.Leg
import com.solnoria.routing.models.RouteProjection
import com.solnoria.routing.models.Step
import com.solnoria.routing.utils.Maneuver

import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.LineString
import org.locationtech.jts.linearref.LocationIndexedLine

class RouteSectionViewModel(
        val step: Step ,
        val stepIndex: Int ,
        val legIndex: Int
) {

    /**
     * Stays -1, the value NONE maps to, until init resolves a known maneuver; distance and
     * duration likewise stay 0, and their texts stay empty, when the step omits them.
     */
    var icon = -1
    var duration = 0
    var durationText = ""
    var distance = 0
    var distanceText = ""

    val leg: Leg? = null

    var htmlInstructions = ""
    var maneuver: Maneuver = Maneuver.NONE

    private var traveledLine: LineString? = null
    var traveledCoordinates: ArrayList<Coordinate> = arrayListOf()
    val remainingDistance get() = distance - traveledDistance
    /**
     * Scales the step duration by the share of distance still ahead. With distance 400, 100
     * traveled and duration 60, the fraction is 300/400 = 0.75 and the result is 45.
     */
    val remainingDuration get() = ( duration * traveledDistanceFraction ).toInt()

    // Also rebuilds traveledLine from the recorded coordinates
    private val traveledDistance: Int get() = synchronized( traveledCoordinates ) {

        // A line needs two points, so with zero or one recorded projection nothing counts as
        // traveled.
        if ( traveledCoordinates.size < 2 ) return 0

        traveledLine = GEOMETRY_FACTORY.coordinateSequenceFactory.create(
                traveledCoordinates.toTypedArray()
        ).run {
            LineString( this , GEOMETRY_FACTORY )
        }

        return@synchronized LineCalculator.eaLength( traveledLine!! ).toInt()

    }

    private val traveledDistanceFraction: Float get() = remainingDistance.toFloat() / distance

    private var geometry: LineString? = null
    var pointslist: List<LatLng>
    var locationIndexLine: LocationIndexedLine? = null
    var latLngBound: LatLngBounds? = null

    init {
        pointslist = step.polyline.pointsList

        // Folds every step point into one bounds builder; with an empty point list build() throws
        // IllegalStateException.
        latLngBound = pointslist.fold(LatLngBounds.builder()) { builder, latlng ->
            builder.include(latlng)
        }.build()

        step.distance?.apply {
            text?.apply { distanceText = this }
            value?.apply { distance = toInt() }
        }

        step.duration?.apply {
            text?.apply { durationText = this }
            value?.apply { duration = toInt() }
        }

        step.htmlInstructions?.apply {
            htmlInstructions = this
        }

        // Unknown or missing maneuvers fall back to heading straight
        step.maneuver?.run {
            // The inner block ends in an assignment and yields Unit, so the elvis fallback runs
            // only when step.maneuver or the lookup is null.
            Maneuver[this]?.run {
                maneuver = this
                icon = getIconFromManeuver(maneuver)
            }
        } ?: let {
            maneuver = Maneuver.HEAD_STRAIGHT
            icon = R.drawable.ic_maneuver_straightahead
        }

    }

    private fun getStepLineString(): LineString {

        // Built once and cached, and locationIndexLine is set in the same branch, so it is
        // non-null only after this has run; later changes to pointslist do not reach the cached
        // line.
        if ( geometry == null ) {
            val coordinates: MutableList<Coordinate> = ArrayList( pointslist.size )
            for (latLng in pointslist) {
                // JTS coordinates are x then y, so longitude goes first; the projection methods
                // swap back to latitude, longitude when building a LatLng.
                coordinates.add(Coordinate(latLng.longitude, latLng.latitude))
            }
            geometry = GEOMETRY_FACTORY.coordinateSequenceFactory.create(
                    coordinates.toTypedArray()
            )
                    .  run { LineString( this , GEOMETRY_FACTORY ) }
            locationIndexLine = LocationIndexedLine( geometry )
        }

        return geometry!!

    }

    fun project(gpsLocation: GpsLocation): RouteProjection {

        val lineString = getStepLineString()
        // Calling getStepLineString first is what guarantees locationIndexLine exists for this !!.
        // The fix is snapped to its nearest point on the step line, and the gap to that point is
        // measured with an equirectangular approximation.
        val location = locationIndexLine!!.project( gpsLocation.coordinate )
        val point = lineString.factory.createPoint( location.getCoordinate( lineString ) )
        val distance = DistanceCalculator.equirectangularApproximationDistance( gpsLocation, point )

        return RouteProjection( LatLng ( point.y , point.x ) , distance , userPosition = gpsLocation )

    }

    fun updateProgress(projection: LatLng) {
        // Points are appended in call order, and that order becomes the vertex order of the
        // traveled line, so projections must be passed in the order they were reached.
        synchronized( traveledCoordinates ) {
            traveledCoordinates.add( Coordinate( projection.longitude, projection.latitude ) )
        }
    }

    public fun projectOnTraveledLine(gpsLocation: GpsLocation): RouteProjection? {

        synchronized( traveledCoordinates ) {

            // Returns null until at least three projections exist and the traveled line is longer
            // than 1; reading traveledDistance re-enters the same lock, which JVM monitors allow.
            if ( traveledCoordinates.size < 3 || traveledDistance <= 1 )
                return null

            traveledLine = GEOMETRY_FACTORY.coordinateSequenceFactory.create(
                    traveledCoordinates.toTypedArray()
            ).run {
                LineString( this , GEOMETRY_FACTORY )
            }

            val location = LocationIndexedLine(traveledLine).project(gpsLocation.coordinate)
            val point = traveledLine!!.factory.createPoint( location.getCoordinate( traveledLine!! ) )
            val distance = DistanceCalculator.equirectangularApproximationDistance( gpsLocation, point )

            return RouteProjection( LatLng( point.y , point.x ) , distance , userPosition = gpsLocation )

        }

    }

    public var lastProjection: RouteProjection? = null

    fun getProjection(userLocation: GpsLocation): RouteProjection {

        // Keeps the latest projection so it can be read later without projecting again.
        lastProjection = project( userLocation )

        return lastProjection!!

    }

    fun getIconFromManeuver( maneuver: Maneuver ): Int {

        // when is used as an expression, so every Maneuver value needs a branch, and a new value
        // fails compilation here until it is mapped.
        return when ( maneuver ) {

            Maneuver.TURN_SLIGHT_LEFT       -> R.drawable.ic_maneuver_slight_left
            Maneuver.TURN_SHARP_LEFT        -> R.drawable.ic_maneuver_sharp_left
            Maneuver.UTURN_LEFT             -> R.drawable.ic_maneuver_uturnleft
            Maneuver.TURN_LEFT              -> R.drawable.ic_maneuver_left
            Maneuver.TURN_SLIGHT_RIGHT      -> R.drawable.ic_maneuver_slight_right
            Maneuver.TURN_SHARP_RIGHT       -> R.drawable.ic_maneuver_sharp_right
            Maneuver.UTURN_RIGHT            -> R.drawable.ic_maneuver_uturnright
            Maneuver.TURN_RIGHT             -> R.drawable.ic_maneuver_right
            Maneuver.STRAIGHT
            , Maneuver.HEAD_STRAIGHT        -> R.drawable.ic_maneuver_straightahead
            Maneuver.RAMP_LEFT              -> R.drawable.ic_maneuver_ramp_left
            Maneuver.RAMP_RIGHT             -> R.drawable.ic_maneuver_ramp_right
            Maneuver.MERGE                  -> R.drawable.ic_maneuver_merge
            Maneuver.FORK_LEFT              -> R.drawable.ic_maneuver_fork_left
            Maneuver.FORK_RIGHT             -> R.drawable.ic_maneuver_fork_right
            Maneuver.FERRY                  -> R.drawable.ic_maneuver_ferry
            Maneuver.FERRY_TRAIN            -> R.drawable.ic_maneuver_ferry_train
            Maneuver.ROUNDABOUT_LEFT
            , Maneuver.ROUNDABOUT_RIGHT     -> R.drawable.ic_maneuver_roundabout_counterclock
            Maneuver.NONE                   -> -1

        }

    }

    override fun toString(): String {
        return "RouteSectionViewModel(icon=$icon, duration=$duration, durationText='$durationText', distance=$distance, distanceText='$distanceText', legIndex=$legIndex, stepIndex=$stepIndex, leg=$leg, step=$step, htmlInstructions='$htmlInstructions', maneuver=$maneuver)"
    }
}
