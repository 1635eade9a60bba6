/*
 * Turns the device location and the static-POI configuration into a set of nearby POIs and keeps
 * their status in a POI store up to date. Each location or config change becomes a block of
 * geohash tiles, and a repeated block is dropped. Each new block is queried on the work scheduler,
 * filtered by type and by the school-road schedule, and compared with the previous result to get
 * added and removed POIs. These are marked ACTIVE or OUT_OF_RANGE on the change-handler scheduler.
 * Nothing runs until start() subscribes, and stop() disposes that subscription.
 */
package com.solnoria.poi

import android.location.Location
import com.solnoria.appconfiguration.CurrentAppConfiguration
import com.solnoria.appconfiguration.ScheduleEvaluator
import com.solnoria.communication.ScheduleConfiguration
import com.solnoria.geospatial.DistanceCalculator
import com.solnoria.geospatial.extensions.asRad
import com.solnoria.geospatial.geohash.GeoHash
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiStatus
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.tiles.MapTileManager
import com.solnoria.utility.isAlpha
import java.time.Clock
import java.time.Duration
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

/**
 * Tracks static POIs based on user location.
 * Uses [MapTileManager] to query DB for POIs in a box around user location.
 */
class StaticPoiProvider(
    private val logger: Logger,
    poiStore: PoiStoreInput,
    locationObservable: Observable<Location>,
    tileManager: MapTileManager,
    appConfiguration: CurrentAppConfiguration,
    private val clock: Clock = Clock.systemDefaultZone(),
    private val scheduleScheduler: Scheduler = PoiScheduler.singleThreadScheduler,
    private val changeHandlerScheduler: Scheduler = PoiScheduler.singleThreadScheduler,
    private val workScheduler: Scheduler = PoiScheduler.singleThreadScheduler,
) {
    /**
     * Holds the subscription made by start(), or null after stop().
     */
    private var disposable: Disposable? = null
    /**
     * Fallback radius used before the configuration emits; searchRadiusObservable overwrites it
     * with each configured value.
     */
    private var searchRadiusMeters: Int = 30_000
    private val scheduleEvaluator = ScheduleEvaluator(logger)
    /**
     * Compared by data-class equality in staticPoiConfigObservable, so an identical
     * radius/schedule pair is emitted only once.
     */
    data class StaticPoiConfigSnapshot(
        val searchRadiusMeters: Int,
        val schoolRoadsActive: Boolean,
    )

    /**
     * Holds the geohashes as a set, so two tile lists with the same members in a different order
     * compare equal and trigger no new query.
     */
    data class QueryKey(
        val geoHashStrings: Set<String>,
        val radiusMeters: Int,
        val schoolRoadsActive: Boolean,
    )

    /**
     * Keeps the list order for the DB query, while QueryKey is used only for deduplication.
     */
    data class PoiQuery(
        val geoHashStrings: List<String>,
        val schoolRoadsActive: Boolean,
    )

    /**
     * Accumulator for scan: the last POI set and its delta against the set before it.
     */
    data class PoiDeltaState(
        val activePois: Set<Poi>,
        val change: ChangeEvent<Poi>,
    )

    /**
     * combineLatest waits until both the location and the config have emitted; the config emits at
     * once because of its leading values. switchMap drops an in-flight query when a newer key
     * arrives.
     */
    private val deltaPois: Observable<ChangeEvent<Poi>> =
        Observable.combineLatest(
            locationObservable,
            staticPoiConfigObservable(appConfiguration)
        ) { loc, config ->
            val geoHashes = geoHashesForLocation(loc, config.searchRadiusMeters)
            val geoHashStrings = geoHashes.map { it.toString() }
            QueryKey(
                geoHashStrings = geoHashStrings.toSet(),
                radiusMeters = config.searchRadiusMeters,
                schoolRoadsActive = config.schoolRoadsActive
            ) to PoiQuery(
                geoHashStrings = geoHashStrings,
                schoolRoadsActive = config.schoolRoadsActive
            )
        }
            .distinctUntilChanged { a, b -> a.first == b.first }
            .observeOn(workScheduler)
            .switchMap { (_, query) ->
                logger.information(TAG, "Querying DB for POIs in geohashes: ${query.geoHashStrings}")
                // Errors are turned into an empty set so the stream keeps running. The diff then
                // reports every active POI as removed and marks it OUT_OF_RANGE.
                tileManager.getPoisForGeoHashes(query.geoHashStrings, 5000L)
                    .toObservable()
                    .map { pois ->
                        filterPois(pois, query.schoolRoadsActive)
                    }
                    .onErrorResumeNext { e ->
                        logger.error(TAG, "Error when querying POIs in DB: ${e.message}")
                        Observable.just(emptySet<Poi>())
                    }
            }
            .scan(PoiDeltaState(emptySet(), ChangeEvent.Unchanged)) { state, newSet ->
                val change = createDelta(newSet, state.activePois)
                PoiDeltaState(newSet, change)
            }
            .skip(1)
            .map { it.change }
            // Store updates run on the change handler scheduler, outside the stream
            .doOnNext { change ->
                changeHandlerScheduler.scheduleDirect { handleChangeEvent(change, poiStore) }
            }

    /**
     * Generates a set of geohashes for the location in a box with given radius
     */
    private fun geoHashesForLocation(loc: Location, searchRadiusMeters: Int): List<GeoHash> {
        // The location's own tile is the centre of the block; every other tile is reached through
        // neighbour steps from it.
        val geoHash = GeoHash(loc, 5)
        val geoHashes = mutableListOf(geoHash)
        val bb = geoHash.boundingBox
        // Edge lengths are at least 1 m, so the integer divisions below never divide by zero.
        val bbWidth = bb.getBottomLeft().distanceTo(bb.getBottomRight()).coerceAtLeast(1f)
        val bbHeight = bb.getBottomLeft().distanceTo(bb.getTopLeft()).coerceAtLeast(1f)
        // distX and distY are the location's distances from the tile's west and south edges.
        // bbWidth - distX and bbHeight - distY give the distances to the east and north edges.
        val distX =
            DistanceCalculator.haversineDistance(bb.minLon.asRad, bb.minLat.asRad, loc.longitude.asRad, bb.minLat.asRad)
        val distY =
            DistanceCalculator.haversineDistance(bb.minLon.asRad, bb.minLat.asRad, bb.minLon.asRad, loc.latitude.asRad)
        // For example, a radius of 30,000 m and a tile 4,000 m wide give 7 columns (integer
        // division of 7.5). A radius smaller than the tile still gives 1.
        val numColumns = (searchRadiusMeters / bbWidth.toInt()).coerceAtLeast(1)
        val numRows = (searchRadiusMeters / bbHeight.toInt()).coerceAtLeast(1)
        val result = mutableListOf<GeoHash>()

        // Extend the row of the location west and east
        geoHashes.let {
            // it is the same geoHashes list, so the west and east neighbours added below are part
            // of the row that is copied into result.
            var currentHash = geoHash
            // The block is extended on a side only when the radius reaches past that edge of the
            // centre tile.
            if (distX < searchRadiusMeters) {
                repeat(numColumns) {
                    currentHash = currentHash.westernNeighbour
                    geoHashes.add(currentHash)
                }
            }
            if ((bbWidth - distX) < searchRadiusMeters) {
                currentHash = geoHash
                repeat(numColumns) {
                    currentHash = currentHash.easternNeighbour
                    geoHashes.add(currentHash)
                }
            }

            // Add the row, then extend each of its tiles south and north
            result.addAll(it)
            // Each tile of the row is extended south and north. With 7 columns on both sides and 6
            // rows on both sides, the block is 15 × 13 = 195 tiles.
            if (distY < searchRadiusMeters) {
                it.forEach { start ->
                    var current = start
                    repeat(numRows) {
                        current = current.southernNeighbour
                        result.add(current)
                    }
                }
            }
            if ((bbHeight - distY) < searchRadiusMeters) {
                it.forEach { start ->
                    var current = start
                    repeat(numRows) {
                        current = current.northernNeighbour
                        result.add(current)
                    }
                }
            }
        }
        return result
    }

    /**
     * Subscribes without callbacks; all work happens through the doOnNext in deltaPois.
     */
    fun start() {
        disposable = deltaPois.subscribe()
    }

    fun stop() {
        // Stops further deltas. A change already handed to changeHandlerScheduler.scheduleDirect
        // is not cancelled by this.
        disposable?.dispose()
        disposable = null
    }

    /**
     * The new subscription starts scan from an empty set, so every POI in range is reported as new
     * again. Its radius starts from the value read when deltaPois was built.
     */
    fun restart() {
        stop()
        start()
    }

    /**
     * For example, previous {A, B} and new {B, C} give Changed(old=[A], new=[C]). Equal sets give
     * Unchanged.
     */
    private fun <T> createDelta(newSet: Set<T>, previousSet: Set<T>): ChangeEvent<T> {
        if(newSet == previousSet) {
            return ChangeEvent.Unchanged
        }
        val removed = previousSet - newSet
        val added = newSet - previousSet
        return ChangeEvent.Changed(removed.toList(), added.toList())
    }

    /**
     * Sets status on the POI objects themselves before passing them to the store. Added POIs are
     * handled before removed ones.
     */
    private fun handleChangeEvent(
        change: ChangeEvent<Poi>,
        poiStore: PoiStoreInput,
    ) {
        when (change) {
            is ChangeEvent.Changed -> {
                logger.debug(TAG, "POI change detected - new: ${change.new.size}, old: ${change.old.size}")

                // Mark new POIs as active
                change.new.forEach { poi ->
                    logger.debug(TAG, "Activating POI: uuid=${poi.uuid}, type=${poi.type}")
                    poi.status = PoiStatus.ACTIVE
                    poiStore.updatePoi(poi)
                }

                // Mark removed POIs as out of range
                change.old.forEach { poi ->
                    logger.debug(TAG, "Marking POI out of range: uuid=${poi.uuid}, type=${poi.type}")
                    poi.status = PoiStatus.OUT_OF_RANGE
                    poiStore.updatePoi(poi)
                }
            }
            is ChangeEvent.Unchanged -> {
                logger.debug(TAG, "POI set unchanged - no updates needed")
            }
        }
    }

    /**
     * out T together with Nothing lets the single Unchanged object stand for a ChangeEvent of any
     * type.
     */
    sealed class ChangeEvent<out T> {
        object Unchanged : ChangeEvent<Nothing>()
        class Changed<T>(
            val old: List<T>,
            val new: List<T>
        ) : ChangeEvent<T>()
    }

    // Emits whether the schedule is active and re-evaluates it at each scheduled change
    private fun scheduleActiveObservable(scheduleConfiguration: ScheduleConfiguration): Observable<Boolean> {
        // Emits the schedule state now, then schedules itself on a worker for nextChange. The
        // first evaluation runs on the subscribing thread. When nextChange is null, no more values
        // follow and the stream stays open.
        return Observable.create { emitter ->
            val worker = scheduleScheduler.createWorker()

            fun evaluateAndSchedule() {
                // Prevents a timer that is already queued from emitting after disposal.
                if (emitter.isDisposed || worker.isDisposed) return
                val now = ZonedDateTime.now(clock)
                val result = scheduleEvaluator.evaluate(scheduleConfiguration, now)
                emitter.onNext(result.isActive)

                val nextChange = result.nextChange
                if (nextChange != null) {
                    // A nextChange already in the past is clamped to 0 ms, so the schedule is
                    // evaluated again at once.
                    val delayMillis = Duration.between(now, nextChange).toMillis().coerceAtLeast(0)
                    worker.schedule(
                        { evaluateAndSchedule() },
                        delayMillis,
                        TimeUnit.MILLISECONDS
                    )
                }
            }

            evaluateAndSchedule()

            // Disposing the worker cancels the pending re-evaluation when the subscriber disposes
            // or switchMap moves to a new schedule.
            emitter.setCancellable {
                worker.dispose()
            }
        }
    }

    /**
     * switchMap drops the timer of the old schedule whenever the schedule configuration changes.
     */
    private fun schoolRoadScheduleActiveObservable(appConfiguration: CurrentAppConfiguration): Observable<Boolean> {
        val activeUpdates = appConfiguration.appConfiguration
            .map { it.staticPoiConfiguration.schoolRoadStaticPoiConfiguration.scheduleConfiguration }
            .distinctUntilChanged()
            .switchMap { schedule -> scheduleActiveObservable(schedule) }

        // Until the configuration emits, school roads count as active. distinctUntilChanged drops
        // a second true when the schedule turns out to be active.
        return Observable.concat(
            Observable.just(true),
            activeUpdates
        ).distinctUntilChanged()
    }

    /**
     * Keeps whitelisted types, or any type when isAlpha() returns true. SCHOOL_ROAD passes only
     * while schoolRoadsActive is true, so it is dropped outside its schedule even though it is
     * whitelisted.
     */
    private fun filterPois(
        pois: List<Poi>,
        schoolRoadsActive: Boolean,
    ): Set<Poi> {
        val filtered = mutableListOf<Poi>()
        pois.forEach { poi ->
            val isWhitelisted = WHITELISTED_POI_TYPES.contains(poi.type)
            val allowSchoolRoads = isAlpha() || poi.type == PoiType.SCHOOL_ROAD
            val schoolRoadsEnabled = poi.type != PoiType.SCHOOL_ROAD || schoolRoadsActive
            if ((isWhitelisted || allowSchoolRoads) && schoolRoadsEnabled) {
                filtered.add(poi)
            }
        }
        return filtered.toSet()
    }

    /**
     * Writes the shared field on the thread the configuration emits on. The leading just value is
     * read when deltaPois is built, so each subscription first sees 30,000 m.
     */
    private fun searchRadiusObservable(appConfiguration: CurrentAppConfiguration): Observable<Int> {
        val updates = appConfiguration.appConfiguration
            .map { it.staticPoiConfiguration.maxStaticPoiDistanceMeters }
            .distinctUntilChanged()
            .doOnNext { meters ->
                if (meters != searchRadiusMeters) {
                    logger.debug(TAG, "Updating search radius from ${searchRadiusMeters}m to ${meters}m")
                    searchRadiusMeters = meters
                }
            }

        return Observable.concat(
            Observable.just(searchRadiusMeters),
            updates
        )
    }

    /**
     * A repeated pair is dropped here. For example, a configured radius of 30,000 m that matches
     * the leading value does not trigger a second query.
     */
    private fun staticPoiConfigObservable(
        appConfiguration: CurrentAppConfiguration,
    ): Observable<StaticPoiConfigSnapshot> =
        Observable.combineLatest(
            searchRadiusObservable(appConfiguration),
            schoolRoadScheduleActiveObservable(appConfiguration)
        ) { range, schoolRoadsActive ->
            StaticPoiConfigSnapshot(
                searchRadiusMeters = range,
                schoolRoadsActive = schoolRoadsActive,
            )
        }
            .distinctUntilChanged()

    companion object {
        private val TAG = "RoadAlertApp${StaticPoiProvider::class.simpleName}"

        // SCHOOL_ROAD is listed here, but filterPois still applies the school-road schedule to it.
        private val WHITELISTED_POI_TYPES = setOf(
            PoiType.FIXED_SPEED_CAMERA,
            PoiType.SPEED_AND_RED_LIGHT_CAMERA,
            PoiType.TRAFFIC_LIGHT_CAMERA,
            PoiType.AVERAGE_SPEED_CAMERA,
            PoiType.SCHOOL_ROAD,
        )
    }
}
