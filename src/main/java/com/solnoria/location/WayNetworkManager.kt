package com.solnoria.location

import android.location.Location
import com.google.firebase.perf.FirebasePerformance
import com.solnoria.communication.LocationUpdate
import com.solnoria.data.triphistory.SimpleRoadPricingTracker
import com.solnoria.geospatial.Projection
import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.poi.MovingPoi
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.way.Way
import com.solnoria.logging.Logger
import com.solnoria.poi.PoiScheduler
import com.solnoria.poi_detector.detector.UpcomingItineraries
import com.solnoria.poi_detector.map.ActiveWays
import com.solnoria.poi_detector.map.Map
import com.solnoria.poi_detector.map_matching.Candidate
import com.solnoria.poi_detector.map_matching.PoiMapMatcher
import com.solnoria.poi_detector.map_matching.SolnoriaMapMatchAlgorithm
import com.solnoria.utility.isAlpha
import java.time.Duration
import java.time.Instant
import kotlin.math.max
import kotlin.properties.Delegates
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.kotlin.subscribeBy

/// `WayNetworkManager` is responsible for:
/// - maintaining a list of ways around the user in which POIs can be stored
/// - maintaing an active POI list that is populated when a `ActiveWays.ChangeEvent.Changed` occurs. This triggers the search for POIs
/// - map match the user using the ways.
/// - creates a upcoming itinerary model for the user.
/// - exposes it via an observable
class WayNetworkManager(
    private val logger: Logger,
    activeWays: ActiveWays,
    locationObservable: Observable<Location>,
    fastLocationObservable: Observable<Location>,
    private val tripLocationUpdateSubject: Subject<LocationUpdate>,
    mapMatchAlgorithm: SolnoriaMapMatchAlgorithm,
    private val roadPricingTracker: SimpleRoadPricingTracker?
) {
    private var waysMap: Map by Delegates.notNull()
    private var previousLocation: Location? = null

    private val upcomingItineraries = UpcomingItineraries(logger)
    private val poiMapMatcher: PoiMapMatcher
    val wayNetworkObserver = PublishSubject.create<WayNetwork>()
    private val movingPoiMapMatchAlgorithmInstances: MutableMap<String, TimedMapMatchAlgorithm> =
        mutableMapOf()

    data class TimedMapMatchAlgorithm(
        val mapMatchAlgorithm: SolnoriaMapMatchAlgorithm,
        var lastAccessed: Instant = Instant.now()
    )

    private val locationDisposable: Disposable
    private val activeWaysDisposable: Disposable

    init {
        waysMap = Map(30, logger)
        poiMapMatcher = PoiMapMatcher(waysMap, logger);

        // Way changes are handled on the single-thread POI scheduler. Only Changed events do
        // anything here; any other event type is ignored.
        activeWaysDisposable = activeWays.deltaWays
            .subscribeOn(PoiScheduler.singleThreadScheduler)
            .subscribe({ deltaWay ->
                when (deltaWay) {
                    is ActiveWays.ChangeEvent.Changed<*> -> {
                        deltaWay as ActiveWays.ChangeEvent.Changed<Way>;

                        // Pois are unmapped from the old ways while those ways are still in
                        // waysMap. The added ways go in before pois are matched, so the matcher
                        // can find them.
                        poiMapMatcher.unmapPoisFromWays(deltaWay.old);

                        waysMap.removeWays(deltaWay.old.toMutableList())
                        waysMap.addWays(deltaWay.new.toMutableList())

                        poiMapMatcher.mapMatchPoisOnAddedWays(deltaWay.new)
                    }
                    else -> Unit
                }
            })

        // combineLatest emits nothing until both sources have emitted. After that it emits on
        // every update from either source, paired with the latest value of the other.
        val combinedLocationObservable = Observable.combineLatest(locationObservable
            .subscribeOn(PoiScheduler.singleThreadScheduler), fastLocationObservable, { fullLocation, fastLocationUpdate ->
                // pairs the full location with the fast location update
                Pair(fullLocation, fastLocationUpdate)
            })

        locationDisposable = combinedLocationObservable.subscribeBy(
            onError = { logger.error("WayNetworkManager", "Location stream failed: $it") },
            onNext = { (fullLocationUpdate, fastLocationUpdate) ->
                try {
                    predictLikelyRouteForUser(fullLocationUpdate, mapMatchAlgorithm, fastLocationUpdate)
                } catch (e: Exception) {
                    logger.error("WayNetworkManager", "Route prediction failed: $e")
                }
            })
    }

    companion object

    /**
     * Calculates the predicted route for a moving Point of Interest (POI).
     *
     * @param poi The POI for which the route is to be predicted.
     * @param userLocation The current location of the user.
     */
    internal fun calculatePredictedRouteForMovingPoi(poi: Poi, userLocation: GpsLocation) {
        // The route is predicted only once per poi. A null or empty predictedPath triggers it, and
        // a non-empty one skips it.
        if (poi is MovingPoi && poi.predictedPath.isNullOrEmpty()) {
            val position = PoiMapMatcher.locationForPoi(
                poi, poi.geometry.firstHeading, poi.speedInMs
            )

            // only map match when the poi is close enough to the user
            if (poi.isWithinDetectionDistance(position, userLocation)) {
                // This uses a 40 m search radius, far tighter than the 300 m default used for the
                // user.
                val wayProjection = getWayProjection(
                    gpsLocation = position,
                    mapMatchAlgorithm = getOrCreateTimedMapMatchAlgorithmForMovingPoi(poi.uuid).mapMatchAlgorithm,
                    searchDistance = 40.0
                )

                // With no projection the paths become empty lists and projection becomes null.
                // predictedPath then stays empty, so a later call tries again.
                val predictedPath = wayProjection?.let {
                    upcomingItineraries.predictUpcomingItineraries(wayProjection, 3000.0)
                } ?: listOf()

                poi.predictedPath = predictedPath.map { it.pathList }
                poi.roundaboutPath = predictedPath.map { it.roundaboutPath }
                poi.projection = wayProjection?.projection
            }
        }

        // Clean up inactive instances
        removeInactiveTimedMapMatchAlgorithmForMovingPoi()
    }

    /**
     * Retrieves an existing TimedMapMatchAlgorithm for a given POI id, or creates a new one if it doesn't exist.
     * Also updates the last accessed time of the TimedMapMatchAlgorithm.
     *
     * @param poiId The unique identifier of the POI.
     * @return The TimedMapMatchAlgorithm associated with the POI id.
     */
    private fun getOrCreateTimedMapMatchAlgorithmForMovingPoi(poiId: String) =
        movingPoiMapMatchAlgorithmInstances.getOrPut(poiId) {
            // Each moving poi uuid gets its own algorithm instance, separate from the instance
            // used for the user.
            TimedMapMatchAlgorithm(SolnoriaMapMatchAlgorithm(logger))
        }.also {
            // Refreshing lastAccessed on every lookup keeps an instance that is in use from being
            // removed by the cleanup.
            it.lastAccessed = Instant.now()
        }

    private fun getWayProjection(
        gpsLocation: GpsLocation, mapMatchAlgorithm: SolnoriaMapMatchAlgorithm, searchDistance: Double = 300.0
    ): Candidate? {
        val wayQueryResult = waysMap.query(gpsLocation, searchDistance)
        return mapMatchAlgorithm.mapMatch(gpsLocation, wayQueryResult.ways);
    }

    private fun predictLikelyRouteForUser(
        fullLocation: Location, mapMatchAlgorithm: SolnoriaMapMatchAlgorithm, fastLocation: Location
    ) {
        val trace = FirebasePerformance.startTrace("User Route Prediction Loop")
        try {

        val gpsLocation = GpsLocation(fullLocation);

        val currenWayProjection = getWayProjection(gpsLocation, mapMatchAlgorithm);

        // previousLocation is sent before it is overwritten, so the update carries the prior fix.
        // It is null on the first update.
        tripLocationUpdateSubject.onNext(
            LocationUpdate(
                fullLocation, previousLocation, currenWayProjection?.way?.wayId
            )
        )
        previousLocation = fullLocation


        // road pricing only runs on alpha builds
        if (isAlpha()) {
            roadPricingTracker?.updateWay(
                way = currenWayProjection?.way, entryAtStart = currenWayProjection?.let {
                    it.projection.direction == Projection.Direction.SameAsWayDirection
                }, gpsLocation = gpsLocation
            )
        }


        // speedmeter for navigation
        val speed: Double = gpsLocation.speed
        // With no matched way or no limit, the fallback is 5 km/h, which is about 1.39 m/s.
        val speedLimit: Double = currenWayProjection?.way?.speedLimit ?: 5.0 / 3.6
        val timeSpanToWarnAutomotive = 120.0 //seconds
        // The look-ahead is the distance covered in 120 s at the higher of speed and limit, capped
        // at 2 km. At 30 m/s, 3600 m is capped to 2000 m. At the 1.39 m/s fallback it is about 167
        // m.
        val searchForwardDistanceInMeters = (max(speed, speedLimit).times(timeSpanToWarnAutomotive)).coerceAtMost(2_000.0)

        val predictedPaths = currenWayProjection?.let {
            upcomingItineraries.predictUpcomingItineraries(it, searchForwardDistanceInMeters)
        } ?: listOf();

        wayNetworkObserver.onNext(
            WayNetwork(
                gpsLocation = GpsLocation(fullLocation),
                unfilteredGpsLocation = GpsLocation(fastLocation),
                upcomingItineraries = predictedPaths.toMutableList(),
                way = currenWayProjection?.way,
                poiMapMatcher = poiMapMatcher,
                calculatePredictedRouteForDynamicPoi = this::calculatePredictedRouteForMovingPoi
            )
        )
        } finally {
            // The trace is stopped whether or not the steps above throw.
            trace.stop();
        }
    }

    /**
     * Removes inactive TimedMapMatchAlgorithm instances from the movingPoiMapMatchAlgorithmInstances map.
     * An instance is considered inactive if it has not been accessed in the last 5 minutes.
     */
    private fun removeInactiveTimedMapMatchAlgorithmForMovingPoi() {
        // Removing through the iterator lets entries be deleted during the loop.
        val iterator = movingPoiMapMatchAlgorithmInstances.iterator()
        val now = Instant.now()

        while (iterator.hasNext()) {
            val entry = iterator.next()
            val lastAccessed = entry.value.lastAccessed
            val duration = Duration.between(lastAccessed, now)

            // Remove the instance if it is not accessed in the last 5 minutes
            if (duration.toMinutes() > 5) {
                iterator.remove()
            }
        }
    }
}
