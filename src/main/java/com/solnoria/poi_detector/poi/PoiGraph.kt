/*
 * Indexes line POIs by end node, so a POI can be matched to a same-type POI that ends where it
 * starts. processPoi sends each status change to removePoi or upsertPoi, and the continuation
 * queries read the bucket at the queried POI's start node. All three mutating methods ignore
 * non-line geometry.
 */
package com.solnoria.poi_detector.poi

import com.solnoria.geospatial.extensions.endNode
import com.solnoria.geospatial.extensions.startNode
import com.solnoria.geospatial.types.poi.GeometryType
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiStatus

class PoiGraph {
    /**
     * Keys are end-node pairs; each inner map holds POIs by uuid, so upserting one uuid twice
     * replaces it rather than duplicating it.
     */
    private val graph = mutableMapOf<Pair<Int, Int>, MutableMap<String, Poi>>()

    fun isContinuation(poi: Poi): Boolean {
        val outgoingConnections = graph[poi.startNode]?.values ?: emptyList()
        // Excluding the same uuid stops a POI whose start and end node coincide from matching
        // itself.
        val connection = outgoingConnections.firstOrNull { it.uuid != poi.uuid && it.type == poi.type }
        return connection != null
    }

    fun isContinuationFromPoi(poi: Poi): Poi? {
        val outgoingConnections = graph[poi.startNode]?.values ?: emptyList()
        // If several POIs qualify, the first in the inner map's insertion order is returned.
        return outgoingConnections.firstOrNull { it.uuid != poi.uuid && it.type == poi.type }
    }

    fun processPoi(poi: Poi) {
        if (poi.geometry.type == GeometryType.LINE) {
            when (poi.status) {
                PoiStatus.DELETED,
                PoiStatus.OUT_OF_RANGE,
                PoiStatus.UNKNOWN,
                -> removePoi(poi)

                PoiStatus.ACTIVE,
                PoiStatus.PENDING,
                -> upsertPoi(poi)
            }
        }
    }

    fun removePoi(poi: Poi) {
        if (poi.geometry.type == GeometryType.LINE) {
            val node = poi.endNode
            graph[node]?.remove(poi.uuid)
        }
    }

    fun upsertPoi(poi: Poi) {
        if (poi.geometry.type == GeometryType.LINE) {
            removePoi(poi) // make sure we don't have stale connection
            val node = poi.endNode
            graph.getOrPut(node) { mutableMapOf() }[poi.uuid] = poi
        }
    }
}
