/*
 * Turns raw location fixes into a stream of predicted positions for smooth animation. Each raw fix
 * is passed to the location callback. A self-reposting loop on a main-thread handler then predicts
 * a position a short time ahead. It prefers a point snapped onto the ways of the current candidate
 * itinerary and otherwise falls back to straight-line dead reckoning along the fix's bearing. Each
 * predicted point seeds the next tick until stopPredictions clears the chain, and the tunnel flag
 * set during snapping steers speed choice, the distance limit and the fast callback.
 */
package com.solnoria.location

import android.location.Location
import android.os.Handler
import android.os.Looper
import com.google.firebase.perf.FirebasePerformance
import com.mapbox.turf.TurfMeasurement.along
import com.mapbox.turf.TurfMeasurement.bearing
import com.mapbox.turf.TurfMeasurement.length
import com.mapbox.turf.TurfMisc.lineSlice
import com.solnoria.geospatial.extensions.asMapboxLineString
import com.solnoria.geospatial.types.way.TraversablePath
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.detector.CandidateItinerary
import org.locationtech.jts.geom.Coordinate
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.math.cos
import kotlin.math.sin

class WayMappingProcessor(private val logger: Logger) {
    /**
     * Only the first itinerary of the latest WayNetwork is kept; while it is null, no snapping is
     * attempted and dead reckoning is used.
     */
    private var upcomingItineraries: CandidateItinerary? = null
    /**
     * Replaces the fix's speed, but only while the current way is flagged as a tunnel.
     */
    var carSpeed: Float? = null
    /**
     * Set by each snapping attempt and cleared by dead reckoning; passed to the fast callback on
     * every tick.
     */
    private var isCurrentWayTunnel = false
    /**
     * Milliseconds between prediction ticks; divided by 1000, it is also each later tick's
     * look-ahead time in seconds.
     */
    var fastLocationRefreshTime: Long = 10L
    var locationRefreshTime: Long = 10L
    /**
     * Ticks are posted to the main looper, so every tick after the first runs on the main thread.
     */
    private val animationHandler = Handler(Looper.getMainLooper())
    private var locationCallback: ((Location) -> Unit)? = null
    private var fastLocationCallback: ((Location, Boolean) -> Unit)? = null

    fun setLocationCallback(callback: (Location) -> Unit) {
        locationCallback = callback
    }

    fun setFastLocationCallback(callback: (Location, Boolean) -> Unit) {
        fastLocationCallback = callback
    }

    fun startPredictingLocations(rawLocation: Location) {
        // The raw fix is delivered unchanged before the loop starts; each call begins another
        // chain of posts, and stopPredictions clears all of them.
        locationCallback?.invoke(rawLocation)
        fastLocationPrediction(rawLocation)
    }

    fun stopPredictions() {
        // Passing null removes every pending tick, which ends the prediction loop.
        animationHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The first tick looks one second ahead of the raw fix; later ticks look one refresh interval
     * ahead of the previous prediction, e.g. 10 ms gives 0.01 s.
     */
    private fun fastLocationPrediction(
        rawLocation: Location,
        predictionTime: Double = 1.0,
    ) {
        val predictedLocation = predictFastLocationForAnimation(rawLocation, predictionTime)
        fastLocationCallback?.invoke(predictedLocation, isCurrentWayTunnel)
        // Keep predicting from the last predicted location on every refresh tick
        animationHandler.postDelayed(
            { fastLocationPrediction(predictedLocation, fastLocationRefreshTime / 1000.0) },
            fastLocationRefreshTime,
        )
    }

    /**
     * In a tunnel with carSpeed set, carSpeed is returned; in every other case the fix's speed is
     * returned.
     */
    private fun getSpeed(rawSpeed: Float): Float =
        if (!isCurrentWayTunnel || carSpeed == null) {
            rawSpeed
        } else {
            carSpeed ?: rawSpeed
        }

    /**
     * Dead reckoning on a flat-earth approximation: the distance is split into north and east
     * parts by the bearing and converted to degrees, e.g. 20 m/s for 1 s heading 0 gives 20 m,
     * about 0.00018 degrees of latitude and no change in longitude.
     */
    private fun calculatePredictedLocationFromCurrentLocation(
        rawLocation: Location,
        predictionInterval: Double,
    ): Location {
        // Dead reckoning has no way data, so the tunnel state is cleared.
        isCurrentWayTunnel = false
        val earthRadius = 6371000.0 // Radius of the Earth in meters

        // Convert the bearing to radians
        val currentLatitude = rawLocation.latitude
        val currentLongitude = rawLocation.longitude
        val bearingInRadians = Math.toRadians(rawLocation.bearing.toDouble())

        // Calculate distance using most updated speed
        val distance = getSpeed(rawLocation.speed) * predictionInterval

        // Calculate the new latitude and longitude
        val predictedLatitude = currentLatitude + (distance * cos(bearingInRadians)) / earthRadius * (180 / Math.PI)
        // Dividing by cos(latitude) widens the east offset as meridians converge; at 60 degrees
        // the same distance shifts longitude twice as much as at the equator.
        val predictedLongitude =
            currentLongitude + (distance * sin(bearingInRadians)) /
                (earthRadius * cos(Math.toRadians(currentLatitude))) * (180 / Math.PI)

        // Create and return a new Location object
        val predictedRawLocation =
            Location("predictedRawLocation").apply {
                latitude = predictedLatitude
                longitude = predictedLongitude
                speed = getSpeed(rawLocation.speed)
                bearing = rawLocation.bearing
                accuracy = rawLocation.accuracy
                // Time, accuracy and bearing are copied from the fix, so only position and speed
                // can differ.
                time = rawLocation.time
            }

        return predictedRawLocation
    }

    private fun predictFastLocationForAnimation(
        rawLocation: Location,
        predictionTime: Double,
    ): Location {
        // Each prediction is timed as a Firebase Performance trace.
        val fastLocationPredictTrace =
            FirebasePerformance.startTrace("Fast Location Prediction Loop")
        // Metres to look ahead, e.g. 15 m/s over 1 s gives 15 m.
        val distanceAhead = getSpeed(rawLocation.speed) * predictionTime
        // Snapping onto the itinerary is tried first; when it yields null, the fix is extrapolated
        // along its bearing instead.
        val predictedLocation =
            calculateMappedLocationFromNearestWay(
                rawLocation,
                predictionDistance = distanceAhead,
            )
                ?: calculatePredictedLocationFromCurrentLocation(rawLocation, predictionTime)
        fastLocationPredictTrace.stop()
        return predictedLocation
    }

    fun createWayNetworkObserver() =
        object : DisposableObserver<WayNetwork>() {
            override fun onNext(t: WayNetwork) {
                // An empty list sets the itinerary to null; completion and errors are ignored, so
                // the last itinerary stays in use.
                upcomingItineraries = t.upcomingItineraries.firstOrNull()
            }

            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
            }
        }

    /**
     * Joins the itinerary's ways into one polyline in travel order and cuts it from the raw point
     * to its end. It then takes the point predictionDistance metres along that cut and updates the
     * tunnel flag.
     */
    private fun predictProjectedLocation(
        rawLocation: Location,
        pathList: List<TraversablePath>,
        predictionDistance: Double,
    ): Location? {
        // Distance from the start of the joined polyline to the start of the current path, summed
        // from each path's own distance.
        var cumulativePositionLength = 0.0
        val tunnelCollection = mutableListOf<Pair<Double, Double>>() // startDistance to endDistance
        val upcomingWayList = mutableListOf<Coordinate>()
        val calculatedListOfPaths = pathList.toMutableList()
        // Roundabout paths are appended after the regular paths.
        upcomingItineraries?.roundaboutPath?.let { calculatedListOfPaths.addAll(it) }
        // Iterate through the list of TraversablePath
        calculatedListOfPaths.forEach { traversablePoi ->
            val way = traversablePoi.underlyingWay
            // Paths without an underlying way add neither coordinates nor distance.
            if (way != null) {
                val lineString = way.lineString.coordinates
                // Check if way is tunnel way and put it into a collection
                if (way.isTunnel) {
                    // The range is recorded before this path's distance is added, so it spans
                    // exactly this path.
                    tunnelCollection.add(
                        Pair(
                            cumulativePositionLength,
                            cumulativePositionLength + traversablePoi.distance,
                        ),
                    )
                }
                // Accumulate the upcomingWayList from all Ways in the list
                // and assign the correct direction of the location point to the way
                cumulativePositionLength += traversablePoi.distance
                // Ways entered at their end are reversed so the polyline runs in travel order.
                if (traversablePoi.entry == TraversablePath.Entry.ENTRY_AT_START) {
                    upcomingWayList.addAll(lineString)
                } else {
                    upcomingWayList.addAll(lineString.reversed())
                }
            }
        }
        // If no upcoming track, return null
        if (upcomingWayList.isEmpty()) {
            return null
        }

        val waysLineString = upcomingWayList.toTypedArray().asMapboxLineString()
        // lineSlice snaps this point onto the polyline and keeps the part from there to the last
        // coordinate, that is, what is still ahead.
        val positionPoint = rawLocation.point

        // Slice the start of the way according to rawLocation
        val waysInRange =
            lineSlice(
                positionPoint,
                waysLineString.coordinates().last(),
                waysLineString,
            )

        // Calculate distance and create predicted point at track
        val predictedPoint =
            along(
                waysInRange,
                predictionDistance,
                "meters",
            )
        // Calculate bearing from the predicted point towards a point slightly further along the way
        val predictedBearingRatio = 5.0
        val waysInRangeLength = length(waysInRange, "meters")
        val distanceForBearing = predictionDistance + predictedBearingRatio
        // The way's bearing is used only when the cut runs well past the prediction, e.g. 100 m
        // remaining and 20 m ahead gives 80 > 25; otherwise the fix's bearing is kept.
        val isCurrentRound = waysInRangeLength - predictionDistance > distanceForBearing
        val predictedPointForBearing = along(waysInRange, distanceForBearing, "meters")
        // Turf bearings lie between -180 and 180; adding 360 and taking the remainder maps them to
        // 0 to 360, e.g. -90 becomes 270.
        val predictedBearing =
            if (isCurrentRound) {
                (bearing(predictedPoint, predictedPointForBearing) + 360) % 360
            } else {
                rawLocation.bearing
            }
        // Determine if the user is in a tunnel
        val userDistanceAtWay = length(waysLineString, "meters") - waysInRangeLength
        // The snapped position lies at the full polyline length minus what remains ahead; it is in
        // a tunnel when that falls inside any recorded range, ends included.
        val inTunnel =
            if (tunnelCollection.isNotEmpty()) {
                tunnelCollection.any { tunnelRanges ->
                    val tunnelStart = tunnelRanges.first
                    val tunnelEnd = tunnelRanges.second
                    userDistanceAtWay <= tunnelEnd && tunnelStart <= userDistanceAtWay
                }
            } else {
                false
            }
        // Read right after this returns by calculateMappedLocationFromNearestWay for its distance
        // limit.
        isCurrentWayTunnel = inTunnel
        val predictedLocation =
            Location("predictedMappedLocation").apply {
                // Negative speeds are clamped to zero.
                speed =
                    if (rawLocation.speed < 0) {
                        0f
                    } else {
                        getSpeed(rawLocation.speed)
                    }
                latitude = predictedPoint.latitude()
                longitude = predictedPoint.longitude()
                bearing = predictedBearing.toFloat()
                accuracy = rawLocation.accuracy
                time = rawLocation.time
            }

        return predictedLocation
    }

    /**
     * Snaps only when an itinerary exists and either reaches past the look-ahead distance or has a
     * roundabout path. The snapped point is kept only if it stays close enough to the raw fix;
     * otherwise null sends the caller to dead reckoning.
     */
    private fun calculateMappedLocationFromNearestWay(
        rawLocation: Location,
        predictionDistance: Double,
    ): Location? {
        val itineraries = upcomingItineraries
        return if (itineraries == null ||
            (itineraries.distance <= predictionDistance && itineraries.roundaboutPath.isEmpty())
        ) {
            val poiDistanceLength = itineraries?.distance
            logger.information(
                TAG,
                "No upcoming itineraries: $itineraries and/or " +
                    "$poiDistanceLength is smaller " +
                    "than predictionDistance at $predictionDistance",
            )
            null
        } else {
            val predictedLocation =
                predictProjectedLocation(
                    rawLocation,
                    itineraries.pathList,
                    predictionDistance,
                )

            // A null projection becomes Float.MAX_VALUE, so it always fails the limit below.
            val predictedDistanceFromRawLocation = predictedLocation?.distanceTo(rawLocation) ?: Float.MAX_VALUE

            // The limit is the fix's accuracy plus the look-ahead plus 75 m in a tunnel or 50 m
            // elsewhere, e.g. 10 + 20 + 50 = 80 m; the tunnel flag is the one the projection just
            // set.
            val maxDistanceFromRawLocation =
                rawLocation.accuracy + predictionDistance +
                    if (isCurrentWayTunnel) {
                        75.0
                    } else {
                        50.0
                    }
            val forgivenessFactor = predictedDistanceFromRawLocation < maxDistanceFromRawLocation
            if (forgivenessFactor) {
                predictedLocation
            } else {
                logger.information(
                    TAG,
                    "Projected location (${predictedLocation?.latitude},${predictedLocation?.longitude}) " +
                        "is $predictedDistanceFromRawLocation M from original location " +
                        "(${rawLocation.latitude},${rawLocation.longitude}) " +
                        "and is not within $maxDistanceFromRawLocation",
                )

                null
            }
        }
    }

    companion object {
        private const val TAG = "SolnoriaAppWayMappingProcessor"
    }
}
