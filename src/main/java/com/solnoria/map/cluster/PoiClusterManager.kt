/*
 * Keeps the map's POI markers in step with a stream of POI updates, clustering them through a
 * ClusterManager. Each emitted Poi is applied under a lock to a uuid-keyed cache and, while map
 * updates are enabled, to the cluster manager as well. Reclustering happens separately, once the
 * stream has been quiet for 500 ms. A stream error arms a flag so that the next POI wipes all
 * stale items first. onStart subscribes and onStop unsubscribes and empties everything, while
 * clearPOIsFromMap and redrawPOIs hide and restore markers without losing the cache.
 */
package com.solnoria.map.cluster

import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.ClusterManager
import com.solnoria.communication.callable_grpc.UpdateTripCallable
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiStatus
import com.solnoria.logging.Logger
import com.solnoria.poi_view_model.PoiViewModel
import com.solnoria.utility.Preferences
import com.solnoria.utility.TextFormatterUtility

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.plusAssign

import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class PoiClusterManager(
    private val context: Context,
    private val logger: Logger,
    googleMap: GoogleMap,
    private val poiEmitter: Observable<Poi>,
    private val streamTerminationStatusEventEmitter: Observable<UpdateTripCallable.StreamTerminationStatusEvent>,
    private val preferences: Preferences
) : Disposable, DefaultLifecycleObserver {

    companion object {
        private const val TAG = "SolnoriaAppPoiClusterManager"
    }

    @Volatile
    private var disposed = false

    /**
     * Holds every known POI keyed by uuid, in insertion order. The map itself is the lock in
     * handlePois, redrawPOIs and onStop.
     */
    private val poiClusterItemSparseArray = LinkedHashMap<String, PoiClusterItem>()
    private val clusterManager = ClusterManager<PoiClusterItem>(context, googleMap)

    private val compositeDisposable = CompositeDisposable()
    /**
     * Set when the trip stream ends with ERROR and consumed by the next handlePois, so the clear
     * happens just before fresh data is applied.
     */
    private val shouldClear = AtomicBoolean(false)

    /**
     * While true, inserts and removes also reach the cluster manager; while false, only the cache
     * changes.
     */
    private val shouldUpdateMap = AtomicBoolean(true)

    init {
        // Routing camera-idle and marker-click events to the cluster manager lets it recluster
        // after panning or zooming and handle taps on markers.
        clusterManager.renderer = PoiClusterRenderer(context, googleMap, clusterManager)
        googleMap.setOnCameraIdleListener(clusterManager)
        googleMap.setOnMarkerClickListener(clusterManager)
    }

    private fun handlePois(poi: Poi) {
        synchronized(poiClusterItemSparseArray) {
            // Resetting the flag as it is read means one ERROR clears the cache exactly once.
            if(shouldClear.compareAndSet(true, false)) {
                logger.warning(TAG, "Stream has been broken - clearing POIs")
                // stream has been broken, clear the POIs
                poiClusterItemSparseArray.clear()
                clusterManager.clearItems()
            }
            when(poi.status) {
                PoiStatus.ACTIVE -> {
                    val poiType = PoiViewModel(poi).poiType
                    // A disabled type is dropped before the cache is checked, so it is neither
                    // inserted nor replaced.
                    if(preferences.getPoiTypeEnabled(poiType).not()) {
                        // Preference is not enabled. At this point we don't need to do anything
                        return
                    }
                    when(poiClusterItemSparseArray[poi.uuid]) {
                        null -> {
                            // We don't have the key yet so we insert
                            insertClusterItem(poi)
                        }
                        else -> {
                            // We already have it, so we want to replace
                            removeClusterItem(poi)
                            insertClusterItem(poi)
                        }
                    }
                }
                else -> {
                    // Whatever the status, if it's not active, then we remove it from the map
                    removeClusterItem(poi)
                }
            }
        }
    }

    // Removes the items from the map but keeps the internal cache of POIs,
    // so they can be put back with redrawPOIs
    fun clearPOIsFromMap() {
        // Only the true-to-false transition acts, so repeated calls do nothing. cluster() is
        // needed to redraw the now empty map.
        if(shouldUpdateMap.compareAndSet(true, false)) {
            clusterManager.clearItems()
            clusterManager.cluster()
        }
    }
    fun redrawPOIs() {
        // This acts only after clearPOIsFromMap. It re-adds every cached item, including ones
        // inserted while hidden, then reclusters once.
        if (shouldUpdateMap.compareAndSet(false, true)) {
            synchronized(poiClusterItemSparseArray) {
                for(value in poiClusterItemSparseArray.values) {
                    clusterManager.addItem(value)
                }
            }
            clusterManager.cluster()
        }
    }

    private fun insertClusterItem(poi: Poi) {
        // This runs only under the lock taken in handlePois. The cache entry is written even while
        // markers are hidden, so redrawPOIs can show it later.
        val title = String.format(Locale.ENGLISH, "%s", context.getString(PoiViewModel(poi).stringResourceIdentifier))
        // The Poi's y is taken as latitude and its x as longitude.
        val newClusterItem = PoiClusterItem(poi, LatLng(poi.y, poi.x), title)
        if(shouldUpdateMap.get()) {
            clusterManager.addItem(newClusterItem)
        }
        poiClusterItemSparseArray.put(
            poi.uuid,
            newClusterItem
        )
        val message = String.format(
            Locale.ENGLISH,
            "Insert PoiMarker with id: %7s version: %4s, type: %20s, status: %10s, road and city name: %s",
            poi.uuid,
            poi.version,
            poi.javaClass.simpleName,
            poi.status,
            TextFormatterUtility.formatRoadAndCityName(null, poi.city)
        )
        logger.debug(TAG, message)
    }

    private fun removeClusterItem(poi: Poi) {
        // Returning early on a missing uuid skips both the cluster manager call and the log.
        val clusterItem = poiClusterItemSparseArray[poi.uuid] ?: return
        if(shouldUpdateMap.get()) {
            clusterManager.removeItem(clusterItem)
        }
        poiClusterItemSparseArray.remove(poi.uuid)
        val message = String.format(
            Locale.ENGLISH,
            "Remove PoiClusterItem with id: %7s version: %4s, type: %20s, status: %10s, road and city name: %s",
            poi.uuid,
            poi.version,
            poi.javaClass.simpleName,
            poi.status,
            TextFormatterUtility.formatRoadAndCityName(null, poi.city)
        )
        logger.debug(TAG, message)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Only ERROR arms the clear; COMPLETE and null are logged and otherwise ignored.
        compositeDisposable += streamTerminationStatusEventEmitter.subscribe {
            when(it) {
                null -> logger.debug(TAG, "StreamTerminationStatusEvent was null - ignoring")
                UpdateTripCallable.StreamTerminationStatusEvent.ERROR -> shouldClear.set(true)
                UpdateTripCallable.StreamTerminationStatusEvent.COMPLETE -> logger.debug(TAG, "Trip marked as complete - ignoring")
            }
        }

        // handlePois runs on whatever thread poiEmitter emits on, hence the lock and the atomic
        // flags.
        compositeDisposable += poiEmitter.subscribe(this::handlePois)

        // Debounce
        compositeDisposable += poiEmitter.debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                logger.debug(TAG, "Clustering")
                clusterManager.cluster()
            }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Subscriptions are dropped before the cache is emptied, so later emissions are no longer
        // handled.
        compositeDisposable.clear()
        synchronized(poiClusterItemSparseArray) {
            poiClusterItemSparseArray.clear()
            clusterManager.clearItems()
            clusterManager.cluster()
        }
        // The cache is already empty, so a pending clear is discarded rather than carried into the
        // next onStart.
        shouldClear.set(false)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        dispose()
    }

    override fun dispose() {
        logger.debug(TAG, "DISPOSING...")
        // Unlike dispose, clear leaves the composite able to take subscriptions from a later
        // onStart. The cache and map items are left as they are.
        compositeDisposable.clear()
        disposed = true
    }

    /**
     * A null marker reports the click as unhandled; otherwise the cluster manager decides.
     */
    fun onMarkerClick(marker: Marker?): Boolean = marker != null && clusterManager.onMarkerClick(marker)

    override fun isDisposed() = disposed
}
