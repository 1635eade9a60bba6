package com.solnoria.poi_detector.map

import android.location.Location
import com.solnoria.geospatial.DistanceCalculator
import com.solnoria.geospatial.extensions.asRad
import com.solnoria.geospatial.geohash.GeoHash
import com.solnoria.geospatial.types.way.Way
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.tiles.MapTileManager
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Class offering a [deltaWays] [Observable] giving the [Way] instances that have become active/inactive since last [Location] update.
 * Warns when new elements are available (see [ChangeEvent.Changed]).
 *
 * Note: when subscribing, it starts by observing when [locationObservable] emits a value and not by the delta being [ChangeEvent.Unchanged].
 */
class ActiveWays(locationObservable: Observable<Location>,
                 private val tileManager: MapTileManager,
                 private val logger: Logger,
                 private val minimumUpdateIntervalSeconds: Long = 5,
                 private val workScheduler: Scheduler = Schedulers.io()
) {

    /**
     * Starts empty. The computed set always holds at least the current geohash, so the first
     * location always triggers a ways query.
     */
    private var latestGeoHashStrings: Set<String> = setOf()
    private var geoHashDisposable: Disposable? = null
    private val _delta = PublishSubject.create<ChangeEvent<Way>>()
    private var locationDisposable : Disposable? = null
    /**
     * Each subscription disposes any earlier location subscription and starts a new one, so
     * locations are only read while deltaWays is subscribed.
     */
    val deltaWays : Observable<ChangeEvent<Way>> =
        _delta
            .doOnLifecycle({ disposable ->
                locationDisposable?.dispose()
                locationDisposable = locationObservable.observeOn(workScheduler)
                    .subscribe({ location ->
                        handleLocationUpdate(location)
                        /* Stop listening to locations once the subscriber of deltaWays has disposed */
                        if (disposable.isDisposed) {
                            // Disposal is only noticed on the next location, so one more update is
                            // handled after the subscriber leaves.
                            if (locationDisposable?.isDisposed == false) {
                                locationDisposable?.dispose()
                            }
                        }
                    })
            }, Functions.EMPTY_ACTION)

    private var activeWays: Set<Way> = setOf()

    /**
     * There are 3 kinds of types:
     *  - A list of deleted Ways (can be empty), a list of added Ways
     *  - No Ways at all
     *  - An Unchanged type, happens when the old and the new set are equal
     */
    sealed class ChangeEvent<out T> {
        // old holds the removed elements and new holds the added ones. At least one of them is
        // non-empty.
        class Changed<T>(val old: List<T>, val new: List<T>) : ChangeEvent<T>()
        object Unchanged : ChangeEvent<Nothing>()
        object NoWays : ChangeEvent<Nothing>()
    }

    /**
     * Returns Unchanged when the sets are equal. Otherwise it returns removed (old minus new) and
     * added (new minus old).
     */
    private fun <T> createDelta(newWays: Set<T>, oldWays: Set<T>): ChangeEvent<T> =
        if (newWays == oldWays) ChangeEvent.Unchanged
        else ChangeEvent.Changed((oldWays - newWays).toList(), (newWays - oldWays).toList())

    /**
     * Covers about 2000 m around the location with precision-5 geohashes, adding neighbours only
     * on the sides that lie within 2000 m of the tile edge.
     */
    private fun geoHashesForLocation(location: Location): List<GeoHash> = GeoHash(location, Way.GEO_HASH_LENGTH).let { geoHash ->
        val geoHashes = ArrayList<GeoHash>()
        val geoHashesList = setOf(geoHash).toMutableList()
        geoHash.boundingBox.let { boundingBox ->
            val width = boundingBox.getBottomLeft().distanceTo(boundingBox.getBottomRight()).coerceAtLeast(1f)
            val height = boundingBox.getBottomLeft().distanceTo(boundingBox.getTopLeft()).coerceAtLeast(1f)
            // The east-west distance from the tile's west edge to the location, measured along the
            // south edge.
            val distFromMinLon = DistanceCalculator.haversineDistance(
                boundingBox.minLon.asRad,
                boundingBox.minLat.asRad,
                location.longitude.asRad,
                boundingBox.minLat.asRad
            )
            // The north-south distance from the tile's south edge to the location.
            val distFromMinLat = DistanceCalculator.haversineDistance(
                boundingBox.minLon.asRad,
                boundingBox.minLat.asRad,
                boundingBox.minLon.asRad,
                location.latitude.asRad
            )
            // The number of neighbour tiles needed to span 2000 m. For example, a 4900 m wide tile
            // gives 0, which is raised to 1; an 800 m tile gives 2.
            val xAmountTileNeeded = (2000 / width.toInt()).coerceAtLeast(1)
            val yAmountTileNeeded = (2000 / height.toInt()).coerceAtLeast(1)
            // Extend the row of geohashes to the west and east when near the border
            if (distFromMinLon < 2000) {
                var center = geoHash
                repeat(xAmountTileNeeded) {
                    center = center.westernNeighbour
                    geoHashesList.add(center)
                }
            }
            // width minus distFromMinLon is the distance to the east edge.
            if (width - distFromMinLon < 2000) {
                var center = geoHash
                repeat(xAmountTileNeeded) {
                    center = center.easternNeighbour
                    geoHashesList.add(center)
                }
            }
            // The extended row is added first. Every tile in it is then extended north and south,
            // so corner tiles are covered as well.
            geoHashes.addAll(geoHashesList)
            // Add rows south and north of that row when near the border
            if (distFromMinLat < 2000) {
                geoHashesList.forEach { e ->
                    var center = e
                    repeat(yAmountTileNeeded) {
                        center = center.southernNeighbour
                        geoHashes.add(center)
                    }
                }
            }
            if (height - distFromMinLat < 2000) {
                geoHashesList.forEach { e ->
                    var center = e
                    repeat(yAmountTileNeeded) {
                        center = center.northernNeighbour
                        geoHashes.add(center)
                    }
                }
            }
            logger.debug(TAG, "Calculated geoHash set: $geoHashes, for location in geoHash $geoHash (position: $distFromMinLon, $distFromMinLat)")
        }
        geoHashes
    }

    internal fun handleLocationUpdate(location: Location) {
        val geoHashesStrings = geoHashesForLocation(location).map { it.toString() }
        // The query is only redone when the set of geohashes changes. Moves within the same
        // coverage emit nothing.
        if (createDelta(geoHashesStrings.toSet(), latestGeoHashStrings) is ChangeEvent.Changed) {
            // Updated before querying, so a later location with the same set does not start
            // another query.
            latestGeoHashStrings = geoHashesStrings.toSet()
            // Stops the previous query so that results for an outdated geohash set are not
            // emitted.
            tileManager.disposeOnIo(geoHashDisposable)
            geoHashDisposable = tileManager.getWaysForGeoHashes(
                        geoHashesStrings,
                        TimeUnit.SECONDS.toMillis(minimumUpdateIntervalSeconds))
                .subscribe(
                    { ways ->
                        /* Calculate which Ways have been removed/added */
                        val waysSet = ways.toSet()
                        // Emitted even when Unchanged, on each result from the tile manager.
                        val delta = createDelta(waysSet, activeWays)
                        activeWays = waysSet
                        /* Send event notifying Ways have been added/removed */
                        _delta.onNext(delta)
                    },
                    { e ->
                        logger.error(TAG, "Error when querying ways in DB: ${e.message}")
                    }
                )
        }
    }

    companion object {
        private const val TAG = "SolnoriaPoiDetectorActiveWays"
    }
}
