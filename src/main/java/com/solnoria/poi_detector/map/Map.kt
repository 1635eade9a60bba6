package com.solnoria.poi_detector.map

import com.solnoria.geospatial.WayGraphBuilder
import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiSourceType
import com.solnoria.geospatial.types.poi.PoiStatus
import com.solnoria.geospatial.types.way.Way
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.poi.PoiGraph
import org.locationtech.jts.index.quadtree.Quadtree
import java.util.concurrent.atomic.AtomicBoolean

class Map(mapAccuracy: Int, private val logger: Logger) {
    private var mapAccuracy: Int = 0

    /**
     * Building way graph with [WayGraphBuilder]
     */
    private val wayGraphBuilder: WayGraphBuilder = WayGraphBuilder()

    /**
     * Graph of the known POIs, used to find continuations of POIs
     */
    private val poiGraph = PoiGraph()

    private val shouldClearPoiData = AtomicBoolean(false)

    /**
     * Data structure to hold way geometry and to spatially search for ways and PoIs
     */
    private var searchTree = Quadtree()
    private val mapLineProcessor = MapLineProcessor()
    private val TAG: String = "SolnoriaPoiDetectorMap"

    /**
     * All POIs currently known, keyed by uuid
     */
    private var pois: MutableMap<String?, Poi> = LinkedHashMap()

    /**
     * Constructor.
     *
     * @param mapAccuracy The accuracy used for querying the map.
     */
    init {
        this.mapAccuracy = mapAccuracy
    }


    /**
     * Method for querying all ways and pois within default search distance.
     *
     * @param location The location to query.
     * @return A [MapSelectVisitor] that contains ways and pois as [MapSelectVisitor.getWays] and
     * [MapSelectVisitor.getActivePois]
     */
    fun query(location: GpsLocation): MapSelectVisitor {
        return query(location, DEFAULT_POI_SEARCH_DISTANCE)
    }

    /**
     * Method for querying all ways and pois within given search distance.
     *
     * @param location The location to query.
     * @param searchDistance The search distance to use for finding POIs.
     * @return A [MapSelectVisitor] that contains ways and pois as [MapSelectVisitor.getWays] and
     * [MapSelectVisitor.getActivePois]
     */
    @Synchronized
    fun query(location: GpsLocation, searchDistance: Double): MapSelectVisitor {
        // enlarge the way search distance by the location's accuracy, if it is known
        val safeSearchRadius =
            if (location.accuracy < 0.0) mapAccuracy.toDouble() else location.accuracy + this.mapAccuracy.toDouble()
        // Example: with mapAccuracy 10, an accuracy of 5.0 gives a way radius of 15.0, and an
        // accuracy of -1.0 (unknown) gives 10.0. POIs are filtered by searchDistance instead.
        val visitor = MapSelectVisitor(
            location,
            safeSearchRadius,
            searchDistance
        )
        // Only items in this buffered envelope reach the visitor. A way radius larger than
        // searchDistance therefore cannot add ways from outside it.
        searchTree.query(location.buffer(searchDistance, 1).envelopeInternal, visitor)
        return visitor
    }

    /**
     * Method for removing ways.
     *
     * @param ways The ways to be removed.
     */
    @Synchronized
    fun removeWays(ways: MutableList<Way>) {
        for (way in ways) {
            // Passes the same envelope and object that addWays passed for this way.
            searchTree.remove(way.envelopeInternal, way)
            wayGraphBuilder.removeWay(way)
        }
    }

    /**
     * Clear the POIs that were added by the given source
     */
    @Synchronized
    fun clearPoisBySource(poiSourceType: PoiSourceType) {
        logger.debug(TAG, "Clearing dynamic POI data")
        // Matches are collected first and removed afterwards. Removing from pois while iterating
        // its values would throw ConcurrentModificationException.
        val currentPois = ArrayList<Poi>()
        for (poi in pois.values) {
            if (poi.source == poiSourceType) {
                currentPois.add(poi)
            }
        }
        for (poi in currentPois) {
            poiGraph.removePoi(poi)
            removePoiFromQuadtree(poi)
            pois.remove(poi.uuid)
            logger.debug(
                TAG,
                "Removed dynamic POI - uuid: " + poi.uuid + " hash: " + poi.hash + ", type: " + poi.type + ", status: " + poi.status + ", city: " + poi.city
            )
        }
    }

    /**
     * Method for adding ways.
     *
     * @param ways A list of ways to be added.
     */
    @Synchronized
    fun addWays(ways: MutableList<Way>) {
        ways.forEach { way ->
            searchTree.insert(way.envelopeInternal, way)
        }
        wayGraphBuilder.addWays(ways)
    }

    /**
     * Save POI to internal representation or remove it if the PoiStatus is not valid.
     * PoiStatus can be [PoiStatus.ACTIVE] or [PoiStatus.PENDING] than it saved to map data.
     * or it [PoiStatus.DELETED]/[PoiStatus.OUT_OF_RANGE], then the POI is removed
     */
    @Synchronized
    fun saveOrRemovePoi(poi: Poi) {
        // UNKNOWN is only logged, and any stored POI with the same uuid stays unchanged.
        when (poi.status) {
            PoiStatus.ACTIVE, PoiStatus.PENDING ->
                savePoi(poi)

            PoiStatus.DELETED, PoiStatus.OUT_OF_RANGE -> {
                logger.debugW(
                    TAG,
                    "POI with the status " + poi.status + " removed (GUID = " + poi.uuid + ", hash = " + poi.hash + ")"
                )
                removePoi(poi)
            }

            PoiStatus.UNKNOWN -> logger.warning(
                TAG,
                "Received Poi (GUID = " + poi.uuid + ", hash = " + poi.hash + ") with UNKNOWN PoiStatus"
            )
        }
    }

    /**
     * Always called with the lock held, from saveOrRemovePoi. Removing first keeps one entry per
     * uuid in the graph, map and tree.
     */
    private fun savePoi(poi: Poi) {
        // Remove existing PoI from Poi Map.
        removePoi(poi)

        // Save new PoI in Graph, Map and QuadTree.
        poiGraph.upsertPoi(poi)
        pois.put(poi.uuid, poi)
        searchTree.insert(poi.envelopeInternal, poi)
        logger.debug(
            TAG,
            "Inserting new element in map - uuid: " + poi.uuid + " hash: " + poi.hash + ", type: " + poi.type + ", status: " + poi.status + ", city name: " + poi.city + ", geometry: " + poi.geometry
        )
        logger.debug(TAG, "(quadtree) quadTree size: " + searchTree.size())
    }

    /**
     * JVM monitors are reentrant, so the call from savePoi, which already holds the lock, does not
     * block.
     */
    @Synchronized
    private fun removePoi(poiToRemove: Poi) {
        // Remove PoI from Graph.
        poiGraph.removePoi(poiToRemove)
        // The stored instance is used for the tree because the incoming POI may have a different
        // geometry, and so a different envelope. Graph removal above runs even when the uuid is
        // unknown.
        val poi = pois.get(poiToRemove.uuid)
        if (poi == null) {
            return
        }
        removePoiFromQuadtree(poi)
        pois.remove(poi.uuid)
        logger.debug(
            TAG,
            "Removing element in map - uuid: " + poiToRemove.uuid + " hash: " + poiToRemove.hash + ", type: " + poiToRemove.javaClass.simpleName + ", status: " + poiToRemove.status + ", city: " + poiToRemove.city
        )
    }

    // Remove PoI from quadtree.
    private fun removePoiFromQuadtree(poiToRemove: Poi) {
        logger.debug(
            TAG,
            "(quadtree) Removing element in map - uuid: " + poiToRemove.uuid + " hash: " + poiToRemove.hash + ", type: " + poiToRemove.javaClass.simpleName + ", status: " + poiToRemove.status + ", city: " + poiToRemove.city
        )
        searchTree.remove(poiToRemove.envelopeInternal, poiToRemove)
        logger.debug(TAG, "(quadtree) quadTree size: " + searchTree.size())
    }

    @Synchronized
    fun isContinuationOfOtherPoi(poi: Poi): Poi? {
        return poiGraph.isContinuationFromPoi(poi)
    }

    @Synchronized
    fun getPoisSnapshot(): List<Poi> {
        // Returns a copy, so callers can iterate while the map changes. The order is insertion
        // order, and a re-saved POI moves to the end because it is removed and put again.
        return pois.values.toList()
    }

    companion object {
        /**
         * Default search distance for querying POIs.
         */
        private const val DEFAULT_POI_SEARCH_DISTANCE = 20000.0
    }
}
