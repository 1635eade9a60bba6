/*
 * Keeps POIs in a spatial Map and pushes changes to registered listeners. updatePoi only enqueues
 * a POI. A single drain task at a time, guarded by the draining flag, runs on queueScheduler and
 * applies queued POIs to the map in arrival order, feeding each applied POI into refreshSubject.
 * That subject is batched into 500 ms windows on refreshScheduler, and each non-empty batch takes
 * a new map snapshot and sends it to every listener. The poiMap monitor guards snapshots and
 * clears, and the listeners set has its own monitor, which refreshPois takes inside the poiMap
 * monitor.
 */
package com.solnoria.poi

import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiSourceType
import com.solnoria.geospatial.types.poi.PoiStatus
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.map.Map
import com.solnoria.poi_detector.map.MapSelectVisitor

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class PoiStore(
    private val logger: Logger,
    private val refreshScheduler: Scheduler = Schedulers.io(),
    private val queueScheduler: Scheduler = Schedulers.io(),
    private val poiMap: Map = Map(10, logger),
) : PoiStoreInput {

    private val listeners: MutableSet<PoiStoreListener> = mutableSetOf()
    /**
     * The last map snapshot. refreshPois and clearPois replace it under the poiMap monitor;
     * addListener reads it under the listeners monitor only.
     */
    private var cachedPois: List<Poi> = listOf()

    private val compositeDisposable = CompositeDisposable()
    private val refreshSubject: PublishSubject<Poi> = PublishSubject.create<Poi>()
    private val poiQueue = LinkedBlockingQueue<Poi>()
    /**
     * True from the moment a drain task is scheduled until it finishes, so at most one drain task
     * is pending or running at any time.
     */
    private val draining = AtomicBoolean(false)

    init {
        // Updates are collected in 500 ms windows, so a burst of updates causes at most one
        // listener refresh per interval. Only deleted or out-of-range POIs are reported as removed;
        // listeners always get the whole snapshot.
        this.compositeDisposable.add(
            this.refreshSubject
                .buffer(500L, TimeUnit.MILLISECONDS, refreshScheduler)
                .subscribe(
                    Consumer<List<Poi>> { pois ->
                        if (pois.isNotEmpty()) {
                            val poisToRemove = mutableListOf<Poi>()
                            for (poi in pois) {
                                if (poi.status == PoiStatus.DELETED || poi.status == PoiStatus.OUT_OF_RANGE) {
                                    poisToRemove.add(poi)
                                }
                            }
                            // A batch containing only ordinary updates still refreshes listeners:
                            // they receive onPoisRemoved with an empty list, then the full
                            // snapshot.
                            this.refreshPois(poisToRemove)
                        }
                    }
                )
        )
    }

    /**
     * Clears each source type in turn. Each call schedules its own listener notification.
     */
    fun clearPois() {
        for (poiSourceType in PoiSourceType.entries) {
            clearPois(poiSourceType)
        }
    }

    /**
     * poll returns null once the queue is empty, which ends the loop. POIs enqueued while the loop
     * runs are handled in the same pass.
     */
    private fun drainQueue() {
        while (true) {
            val poi = poiQueue.poll() ?: break
            processPoi(poi)
        }
    }

    private fun processPoi(poi: Poi) {
        // POIs whose source is listed in ignoredSourceTypes never reach the map, the subject or
        // the listeners.
        if (ignoredSourceTypes.contains(poi.source)) return
        try {
            poiMap.saveOrRemovePoi(poi)
            refreshSubject.onNext(poi)
        } catch (e: Exception) {
            logger.error(
                "PoiStore",
                "Failed to save/remove poi - ${e.message}"
            )
        }
    }

    private fun refreshPois(poisToRemove: List<Poi>) {
        // Listeners are called on the refreshScheduler thread while this monitor is held. For each
        // listener, onPoisRemoved comes before onPoisUpdated.
        synchronized(poiMap) {
            cachedPois = poiMap.getPoisSnapshot()
            logger.debug(
                "PoiStore",
                "Refreshing POIs for listeners & Current snapshot size is ${cachedPois.size}"
            )
            synchronized(listeners) {
                for (listener in listeners) {
                    logger.debug("PoiStore", "Refreshing POIs for listener $listener")
                    listener.onPoisRemoved(poisToRemove)
                    listener.onPoisUpdated(cachedPois)
                }
            }
        }
    }

    private fun scheduleDrain() {
        // After draining resets to false, the queue is checked again. This catches POIs added
        // between the last poll and the reset, whose own scheduleDrain call saw true and returned
        // without scheduling.
        if (draining.compareAndSet(false, true)) {
            queueScheduler.scheduleDirect(Runnable {
                drainQueue()
                draining.set(false)
                if (!poiQueue.isEmpty()) scheduleDrain()
            })
        }
    }

    /**
     * A newly added listener gets the current snapshot at once, on the caller's thread, if that
     * snapshot is non-empty; otherwise it waits for the next refresh. Adding a listener that is
     * already registered leaves the set unchanged but still resends the snapshot.
     */
    fun addListener(listener: PoiStoreListener) {
        synchronized(listeners) {
            listeners.add(listener)
            logger.information("PoiStore", "Added listener $listener")
            if (cachedPois.isNotEmpty()) {
                listener.onPoisUpdated(cachedPois)
            }
        }
    }

    /**
     * The map is cleared and the cache replaced synchronously. The onPoisCleared calls are posted
     * to refreshScheduler, so they run after this method returns and may interleave with buffered
     * refreshes. Listeners get no onPoisUpdated from a clear.
     */
    override fun clearPois(sourceType: PoiSourceType) {
        logger.information("PoiStore", "Clear all POIs of sourceType $sourceType")
        synchronized(poiMap) {
            logger.information("PoiStore", "clearPois withLock")
            poiMap.clearPoisBySource(sourceType)
            cachedPois = poiMap.getPoisSnapshot()
            refreshScheduler.scheduleDirect(Runnable {
                synchronized(listeners) {
                    for (listener in listeners) {
                        logger.information(
                            "PoiStore",
                            "Clearing POIs of sourceType $sourceType from listener $listener"
                        )
                        listener.onPoisCleared(sourceType)
                    }
                }
            })
            logger.information(
                "PoiStore",
                "Finished clearing POIs of sourceType $sourceType - poiMap snapshot size: ${poiMap.getPoisSnapshot().size} " +
                        "and cachedPois: ${cachedPois.size}"
            )
        }
    }

    /**
     * Passes straight through to the map without taking the poiMap monitor.
     */
    fun isContinuationOfOtherPoi(poi: Poi): Poi? {
        return poiMap.isContinuationOfOtherPoi(poi)
    }

    /**
     * Passes straight through to the map without taking the poiMap monitor, so a POI still waiting
     * in the queue is not visible here.
     */
    fun query(location: GpsLocation): MapSelectVisitor {
        return poiMap.query(location)
    }

    /**
     * If the listener was registered, it is told on the caller's thread, under the poiMap monitor,
     * that every source type is cleared. If it was not registered, nothing is sent.
     */
    fun removeListener(listener: PoiStoreListener) {
        val removed = synchronized(listeners) {
            listeners.remove(listener)
        }
        if (removed) {
            logger.information("PoiStore", "Removed listener $listener")
            // Tell the removed listener that POIs of every source type are cleared
            synchronized(poiMap) {
                for (poiSourceType in PoiSourceType.entries) {
                    logger.information("PoiStore", "Clearing POIs of sourceType $poiSourceType")
                    listener.onPoisCleared(poiSourceType)
                }
            }
        }
    }

    /**
     * Returns at once; the map changes later on queueScheduler.
     */
    override fun updatePoi(poi: Poi) {
        poiQueue.add(poi)
        scheduleDrain()
    }

    companion object {
        private val ignoredSourceTypes: Set<PoiSourceType> = mutableSetOf()
    }
}
