package com.solnoria.poi_detector.map_snapping

import android.location.Location
import com.solnoria.geospatial.geohash.GeoHash
import com.solnoria.geospatial.types.way.Way
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.map.ActiveWays
import com.solnoria.poi_detector.map.ActiveWays.ChangeEvent
import com.solnoria.poi_detector.tiles.MapTileManager
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

internal class NearbyWays(
    private val tileManager: MapTileManager,
    private val logger: Logger
) {

    val ways = PublishSubject.create<ActiveWays.ChangeEvent<Way>>()
    private val locationSubject = PublishSubject.create<Location>()
    private var ignoreThrottle = false
    private var latestGeoHashStrings: Set<String> = emptySet()
    /**
     * A new location that arrives within the 5 second delay replaces the pending one, so only the
     * last location of a burst is processed. ignoreThrottle skips the delay and is reset once the
     * location is processed.
     */
    private var geoHashDisposable = locationSubject.switchMap { location ->
        if (ignoreThrottle) {
            return@switchMap Observable.just(location)
        }
        Observable.just(location).delay(5, TimeUnit.SECONDS)
    }.map { location ->
        ignoreThrottle = false
        // geohashes of precision 5 around the location
        val geohash = GeoHash(location, Way.GEO_HASH_LENGTH)
        val adjacentNewGeoHashes = arrayListOf<String>().apply {
            // use adjacent boxes (e.g. neighbours for the box the user is currently within)
            val adjacentBox = geohash.adjacentBox
            for (adjacentGeohash in adjacentBox) {

                add(adjacentGeohash.toString())
            }
        }


        // calculate whether new geohashes are added, compared to what we have loaded
        val delta = createDelta(adjacentNewGeoHashes.toSet(), latestGeoHashStrings)
        logger.debug(TAG, "Delta geohashes: $delta")
        return@map Pair(adjacentNewGeoHashes, delta)
    }.filter { (_, delta) ->
        // process if delta has changed
        delta is ChangeEvent.Changed<*>
    }.flatMapSingle({ (adjacentNewGeoHashes, delta) ->
        // load ways from geohash
        tileManager.getWaysForGeoHashes(adjacentNewGeoHashes, 5000).firstOrError()
    }, false).subscribe({ ways ->
        // fetch events
        if (ways.isNotEmpty()) {
            logger.debug(TAG, "New ways")
            val newWays = ways.toSet()
            // Compared with the ways last emitted, so reloading the same set sends no
            // notification.
            val change = createDelta(newWays, nearbyWays)
            if (change is ChangeEvent.Changed) {
                logger.debug(
                    TAG,
                    "New ways. New: ${change.new.size}, old: ${change.old.size}"
                )
                // Save new ways
                nearbyWays = newWays
                // notify about the new ways to nearby components
                this@NearbyWays.ways.onNext(change)
            }
        } else {
            val newWays = ways.toSet()
            val delta = createDelta(newWays, nearbyWays)
            // An empty load never clears nearbyWays. NoWays is sent only when this condition
            // fails, for example when no ways are held yet.
            if (nearbyWays.isNotEmpty() && (delta !is ChangeEvent.Changed || delta.new.isNotEmpty())) {
                this@NearbyWays.ways.onNext(ChangeEvent.Unchanged)
                return@subscribe
            }

            logger.debug(TAG, "No ways")
            // notify about empty list of nearby ways
            this@NearbyWays.ways.onNext(ChangeEvent.NoWays)
        }
    }, { throwable ->
        // notify about empty list of nearby ways
        ways.onNext(ChangeEvent.NoWays)

        // Query errors report NoWays but keep nearbyWays, so the next successful load is diffed
        // against the old set.
        logger.error(TAG, "Error when querying ways in DB: ${throwable.message}")
    })

    /**
     * Creates delta between latest stored set of elements, and newly obtained set of elements
     * @param newSet the new set of elements provided
     */
    private fun <T> createDelta(newSet: Set<T>, latestSet: Set<T>): ChangeEvent<T> {
        // return if there is no change
        if (newSet == latestSet) {
            return ChangeEvent.Unchanged
        }
        // compute delta
        val removed = latestSet - newSet
        val added = newSet - latestSet
        val changeEvent = ChangeEvent.Changed(
            removed.toList(), added.toList()
        )
        return changeEvent
    }

    /**
     * Initialized after the subscription above. This works because its callback runs only after
     * requestWays is called on a constructed instance.
     */
    private var nearbyWays: Set<Way> = emptySet()

    fun requestWays(location: Location, ignoreThrottle: Boolean) {
        // Set before emitting so the switchMap sees it for this location.
        this.ignoreThrottle = ignoreThrottle
        locationSubject.onNext(location)
    }

    companion object {
        private const val TAG = "AcmePoiDetectorNearbyWays"
    }
}
