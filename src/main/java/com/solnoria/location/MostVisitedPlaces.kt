/*
 * Learns a user's frequent stopping places from trip boundaries and reports whether the device is
 * lingering at the most visited one. Each trip status is paired with the latest location. A
 * pending termination records where and when the trip ended. A trip start prunes visits older than
 * fourteen days, folds the saved stop into the nearest cluster if the new start qualifies,
 * recomputes cluster centres and persists the clusters. Meanwhile, locations sampled every two
 * minutes drive a Boolean stream. Trip start restarts that sampling and trip stop disposes it.
 */
package com.solnoria.location

import android.content.Context
import android.location.Location
import com.solnoria.FeatureToggleRouter
import com.solnoria.TripStatus
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.logging.Logger
import com.solnoria.utility.Preferences
import com.solnoria.utility.isAlpha
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.util.concurrent.TimeUnit
import kotlinx.serialization.Serializable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.serialization.json.Json
import org.locationtech.jts.geom.Envelope

class MostVisitedPlaces(
    locationObservable: Observable<Location>,
    tripStatusObservable: Observable<TripStatus>,
    private val logger: Logger,
    private val clock: Clock = Clock.systemDefaultZone(),
    context: Context,
    private val preferences: Preferences,
    private val featureToggleRouter: FeatureToggleRouter
) {
    /**
     * Visits whose age strictly exceeds this window are dropped from clusters at each trip start.
     */
    private val slidingWindow: Duration = Duration.ofDays(14)

    /**
     * Holds only the trip-status subscription; the sampled location subscription is tracked
     * separately.
     */
    private val disposables = CompositeDisposable()
    /**
     * Kept apart so trip start and stop can dispose and recreate sampling without touching the
     * trip-status subscription.
     */
    private var locationDisposable: Disposable? = null
    private val mostVisitedPlacesPreferences = MostVisitedPlacesPreferences(context)

    /**
     * Restored from preferences at construction, or empty if nothing is saved; later code mutates
     * this list and its clusters in place.
     */
    private var clusters: MutableList<Cluster> =
        mostVisitedPlacesPreferences.getClusters() ?: mutableListOf()

    /**
     * A PublishSubject replays nothing, so subscribers only see results of samples taken after
     * they subscribe; hide() exposes it read-only.
     */
    private val _isInMostVisitedPlace = PublishSubject.create<Boolean>()
    val isInMostVisitedPlace: Observable<Boolean> = _isInMostVisitedPlace.hide()


    init {
        // Kotlin runs initializers in declaration order, so the fields above, which the handlers
        // read, are set before subscribing.
        initializeTripStatusAndLocationSubscription(tripStatusObservable, locationObservable)
    }

    private fun initializeTripStatusAndLocationSubscription(
        tripStatusObservable: Observable<TripStatus>,
        locationObservable: Observable<Location>
    ) {
        logger.information(TAG, "Initializing trip status and location subscriptions")

        // withLatestFrom emits only on trip-status events, and drops any that arrive before
        // locationObservable has emitted once.
        val disposable = tripStatusObservable
            .withLatestFrom(locationObservable) { tripStatus, latestLocation ->
                CombinedData(latestLocation, tripStatus)
            }.subscribe(
                { combinedData ->
                    handleTripStatus(combinedData, locationObservable)
                }
            )


        disposables.add(disposable)

        // Emits the newest location at the end of each two-minute window, on the main thread; a
        // window with no new location emits nothing.
        locationDisposable = locationObservable
            .sample(2, TimeUnit.MINUTES, AndroidSchedulers.mainThread()).subscribe(
                { location ->
                    handleShowingNotifications(location)
                }
            )
    }

    private fun handleTripStatus(
        combinedData: CombinedData,
        locationObservable: Observable<Location>
    ) {
        // With the toggle off, clusters are never updated, and sampling keeps the subscription
        // made at construction.
        if (!featureToggleRouter.isLowPowerModeEnabled) {
            return
        }

        when (combinedData.tripStopStatus) {
            is TripStatus.TripTerminationPending -> {
                handleTripTerminationPending(location = combinedData.location)
            }

            is TripStatus.TripStarted -> {
                handleTripStarted(location = combinedData.location)

                // Disposing first leaves only one sampling subscription alive, so
                // isInMostVisitedPlace gets one value per window.
                locationDisposable?.dispose()
                locationDisposable = locationObservable
                    .sample(2, TimeUnit.MINUTES, AndroidSchedulers.mainThread()).subscribe(
                        { location ->
                            handleShowingNotifications(location)
                        }
                    )
            }

            is TripStatus.TripStopped -> {
                // Until the next trip start, isInMostVisitedPlace emits nothing.
                locationDisposable?.dispose()
            }
        }
    }

    /**
     * Records the candidate stop: where the trip is ending and the current epoch second, persisted
     * for the next trip start.
     */
    private fun handleTripTerminationPending(location: Location) {
        val visitedPlace = VisitedPlace(
            location = SerializableLocation.fromLocation(location),
            timeStamp = Instant.now(clock).epochSecond
        )
        logger.information(
            TAG,
            "Saving visited place: ${
                Json.encodeToString(
                    VisitedPlace.serializer(),
                    visitedPlace
                )
            }"
        )
        mostVisitedPlacesPreferences.saveLastVisitedPlace(visitedPlace)
    }

    private fun handleTripStarted(location: Location) {
        // One timestamp is used for every pruning comparison in this pass.
        val currentTime = Instant.now(clock)

        val clusterIterator = clusters.iterator()

        while (clusterIterator.hasNext()) {
            val cluster = clusterIterator.next()
            // Drop visits older than the sliding window; clusters left empty are removed
            val remainingPoints = cluster.clusterPoints.toMutableList()
            // A visit 15 days old gives 15 days > 14 days and is removed; one exactly 14 days old
            // is kept because the comparison is strict.
            remainingPoints.removeIf { visitedPlace ->
                Duration.between(
                    Instant.ofEpochSecond(visitedPlace.timeStamp),
                    currentTime
                ) > slidingWindow
            }
            if (remainingPoints.isEmpty()) {
                clusterIterator.remove()
                continue
            }
            // clusterPoints is a val, so the filtered points are copied back into the same list
            // object rather than replacing it.
            cluster.clusterPoints.clear()
            cluster.clusterPoints.addAll(remainingPoints)
        }

        val lastVisitedPlace = mostVisitedPlacesPreferences.getLastVisitedPlace()
        lastVisitedPlace?.let {
            // The saved stop is clustered only if the device check passes and this trip starts
            // within 100 m of it, more than an hour after it was saved.
            if (isSupportedDevicePaired() && isStartLocationWithinRadiusAndWithinDurationThreshold(
                    startLocation = location,
                    visitedPlace = it
                )
            ) {
                logger.information(
                    TAG,
                    "${
                        Json.encodeToString(
                            VisitedPlace.serializer(),
                            it
                        )
                    } is within radius and duration threshold}"
                )

                clusterVisitedPlace(it)
            }
            // Runs even when nothing was added, so the pruning above is also saved.
            calculateCentroidForAllClusters()
            getMostVisitedPlace()?.also { cluster ->
                logger.information(
                    TAG,
                    "Clusters: ${
                        Json.encodeToString(
                            Cluster.serializer(),
                            cluster
                        )
                    }"
                )
            }
        } ?: logger.information(TAG, "No saved last visited place")
    }

    private fun handleShowingNotifications(location: Location) {
        // Location.speed is in metres per second and reads 0 when the fix carries no speed. Both
        // slow movement and being inside the radius are needed for true.
        if (location.speed < 2.78 && isLocationWithinRadiusOfMostVisitedPlace(location)) {
            _isInMostVisitedPlace.onNext(true)
        }
        else {
            _isInMostVisitedPlace.onNext(false)
        }
    }

    /**
     * Example: a stop saved 90 minutes ago, 60 m from the new start, gives true. Saved 45 minutes
     * ago, it gives false, since the gap must exceed MINIMUM_DURATION_FOR_STOP.
     */
    private fun isStartLocationWithinRadiusAndWithinDurationThreshold(
        startLocation: Location,
        visitedPlace: VisitedPlace
    ): Boolean {
        val currentTime = Instant.now(clock)
        val visitDuration =
            Duration.between(Instant.ofEpochSecond(visitedPlace.timeStamp), currentTime)

        return visitedPlace.location.toLocation()
            .distanceTo(startLocation) <= 100.0f && visitDuration > MINIMUM_DURATION_FOR_STOP
    }

    private fun clusterVisitedPlace(visitedPlace: VisitedPlace) {
        val locationSummary = visitedPlace.location
        val latitude = locationSummary.latitude
        val longitude = locationSummary.longitude

        logger.information(
            TAG,
            "Finding cluster for visited place at (${latitude}, ${longitude})"
        )

        // Distance is measured to every stored point, not to cluster centres. A cluster appears
        // once for each of its points within 100 m, paired with that distance.
        val closeClusters = clusters.flatMap { cluster ->
            cluster.clusterPoints.mapNotNull { p ->
                val distance = visitedPlace.location.toLocation().distanceTo(p.location.toLocation()).toDouble()
                logger.information(
                    TAG,
                    "Checked cluster #${cluster.id}, distance: $distance"
                )

                if (distance < 100.0) cluster to distance else null
            }
        }

        if (closeClusters.isEmpty()) {
            logger.information(
                TAG,
                "No close cluster found - creating new cluster"
            )

            // The new cluster's id is the list size at the time of creation, and it starts with no
            // centre.
            clusters.add(
                Cluster(
                    id = clusters.size,
                    clusterPoints = mutableListOf(visitedPlace),
                    interpolatedPoint = null
                )
            )
        }
        else {
            // closeClusters is non-empty here, so minByOrNull returns a pair. The cluster owning
            // the single nearest point wins, e.g. points at 40 m in cluster A and 30 m in B choose
            // B.
            val nearestCluster = closeClusters.minByOrNull { it.second }!!.first

            logger.information(
                TAG,
                "Adding to cluster #${nearestCluster.id}"
            )

            nearestCluster.clusterPoints.add(visitedPlace)
        }
    }

    private fun calculateCentroidForAllClusters() {
        // Only clusters with four or more points get a fresh centre. Smaller ones keep whatever
        // interpolatedPoint they already had, which is null for new clusters.
        val clustersWithMoreThanThreePoints =
            clusters.sortedByDescending { it.clusterPoints.size }.filter { cluster ->
                cluster.clusterPoints.size > 3
            }

        clustersWithMoreThanThreePoints.forEach { cluster: Cluster ->
            cluster.interpolatedPoint =
                calculateCentroid(cluster.clusterPoints.map { it.location.toLocation() })
        }

        // Persists the whole in-memory list, including any clusters added or pruned in this pass.
        mostVisitedPlacesPreferences.saveClusters(clusters)
    }

    private fun calculateCentroid(
        points: List<Location>
    ): InterpolatedClusterPoint? {
        if (points.isEmpty()) {
            return null
        }

        // Envelope x holds longitude and y holds latitude. The centre is the midpoint of the
        // bounding box, not the mean of the points.
        val envelope = Envelope()
        points.forEach { location ->
            envelope.expandToInclude(location.longitude, location.latitude)
        }

        val center = envelope.centre()

        val interpolatedLocation = Location("")
        interpolatedLocation.latitude = center.y
        interpolatedLocation.longitude = center.x

        val widthResults = FloatArray(1)
        // Width is the east-west span measured along the centre latitude; north-south spread does
        // not affect the radius.
        Location.distanceBetween(center.y, envelope.minX, center.y, envelope.maxX, widthResults)
        val width = widthResults[0].toDouble()
        val radius = width / 2.0
        // Example: a 150 m width gives radius 75, raised to 100; a 500 m width gives 250, capped
        // at 200.
        val adjustedRadius = radius.coerceIn(100.0, 200.0)

        return InterpolatedClusterPoint(
            SerializableLocation.fromLocation(interpolatedLocation),
            adjustedRadius
        )
    }

    private fun isSupportedDevicePaired(): Boolean {
        // True whenever isAlpha() is true; otherwise true only if a stored peripheral is a
        // SolnoriaEvija. A null or empty peripheral list falls back to isAlpha().
        return preferences.solnoriaPeripheralsInformation
            ?.any { it.deviceType == DeviceType.SolnoriaEvija || isAlpha() }
            ?: isAlpha() ||
                isAlpha()
    }

    private fun isLocationWithinRadiusOfMostVisitedPlace(
        location: Location
    ): Boolean {
        // Returns false when there are no clusters or the largest has no centre yet. On a tie in
        // size, maxByOrNull takes the first such cluster.
        return getMostVisitedPlace()?.interpolatedPoint?.let { interpolatedPoint ->
            val distance = location.distanceTo(interpolatedPoint.asLocation())
            distance < interpolatedPoint.radius
        } ?: false
    }

    private fun getMostVisitedPlace(): Cluster? {
        return clusters.maxByOrNull { it.clusterPoints.size }
    }

    /**
     * Reads the saved clusters from preferences. It performs no clustering and leaves the
     * in-memory list unchanged.
     */
    fun clusterLoggedLocationsAndGetInterpolatedPoints(): List<Cluster> {
        return mostVisitedPlacesPreferences.getClusters() ?: mutableListOf()
    }

    /**
     * Skips the radius, duration and device checks: the point is stamped with the current time,
     * stored as the last visited place, clustered at once, and all clusters are saved.
     */
    fun addLocationToMostVisitedPlaces(lat: Double, lng: Double) {
        val testLocation = Location("").apply {
            latitude = lat
            longitude = lng
        }

        val visitedPlace = VisitedPlace(
            location = SerializableLocation.fromLocation(testLocation),
            timeStamp = Instant.now(clock).epochSecond
        )

        mostVisitedPlacesPreferences.saveLastVisitedPlace(visitedPlace)

        clusterVisitedPlace(visitedPlace)
        calculateCentroidForAllClusters()
    }

    /**
     * clusterPoints and interpolatedPoint are changed in place by pruning, clustering and centre
     * calculation, then serialized as a whole.
     */
    @Serializable
    data class Cluster(
        val id: Int,
        var interpolatedPoint: InterpolatedClusterPoint?,
        val clusterPoints: MutableList<VisitedPlace>
    )

    @Serializable
    data class InterpolatedClusterPoint(
        val location: SerializableLocation,
        val radius: Double
    ) {
        fun asLocation(): Location {
            return location.toLocation()
        }
    }

    @Serializable
    data class VisitedPlace(
        val location: SerializableLocation,
        val timeStamp: Long,
    )

    /**
     * Pairs a trip status with the latest location for handleTripStatus and is never serialized.
     */
    data class CombinedData(
        val location: Location,
        val tripStopStatus: TripStatus,
    )

    @Serializable
    data class SerializableLocation(
        val latitude: Double,
        val longitude: Double,
        val altitude: Double? = null,
        val accuracy: Float? = null,
        val provider: String? = null
    ) {
        companion object {
            // Convert Location to SerializableLocation
            fun fromLocation(location: Location): SerializableLocation {
                // Absent altitude or accuracy becomes null, so a stored point does not claim
                // values the fix lacked.
                return SerializableLocation(
                    latitude = location.latitude,
                    longitude = location.longitude,
                    altitude = if (location.hasAltitude()) location.altitude else null,
                    accuracy = if (location.hasAccuracy()) location.accuracy else null,
                    provider = location.provider
                )
            }
        }

        // Convert SerializableLocation to Location
        fun toLocation(): Location {
            return Location(provider ?: "unknown").apply {
                latitude = this@SerializableLocation.latitude
                longitude = this@SerializableLocation.longitude
                // A null stored value falls back to the new Location's own value.
                altitude = this@SerializableLocation.altitude ?: altitude
                accuracy = this@SerializableLocation.accuracy ?: accuracy
            }
        }
    }

    companion object {
        private const val TAG = "MostVisitedPlaces"
        /**
         * Used as a strict lower bound: a gap of exactly one hour does not qualify.
         */
        private val MINIMUM_DURATION_FOR_STOP: Duration = Duration.ofHours(1)
    }

}
