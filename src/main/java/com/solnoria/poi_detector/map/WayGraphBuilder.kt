package com.solnoria.poi_detector.map

import com.solnoria.geospatial.types.way.Way
import org.locationtech.jts.geom.Coordinate

/**
 * Nodes are endpoint coordinates, and each node holds every way that starts or ends there. Two
 * ways are joined only when their endpoint coordinates are equal.
 */
class WayGraphBuilder {

    private val mGraph : MutableMap<Coordinate, MutableSet<Way>> = mutableMapOf()

    fun addWays(newWays: List<Way>) {
        for (way in newWays) {
            val startCoordinate = way.startPoint.coordinate
            val endCoordinate = way.endPoint.coordinate
            mGraph[startCoordinate]?.apply {
                add(way)
            } ?: run {
                addNode(startCoordinate, way)
            }
            mGraph[endCoordinate]?.apply {
                add(way)
            } ?: run {
                addNode(endCoordinate, way)
            }
        }
        // Adjacency is linked in a second pass so that ways later in the same batch are already in
        // the graph. Linking inside the first loop would miss them.
        for (way in newWays) {
            setAdjacentWays(way)
        }
    }

    /**
     * This only drops the way from its endpoint sets. Adjacency links already set on other ways
     * stay, and emptied sets stay in the map.
     */
    fun removeWay(way: Way) {
        val startCoordinate = way.startPoint.coordinate
        val endCoordinate = way.endPoint.coordinate
        mGraph[startCoordinate]?.let { it.remove(way) }
        mGraph[endCoordinate]?.let { it.remove(way) }
    }

    private fun setAdjacentWays(way: Way) {
        /* set of all the ways from start and end. I will eliminate the duplicates so that every
        * adjacent way is not added twice. Also I need to eliminate to current way from adjacent ways
        * when adding elements from mGraph
        * */
        val adjacentWays = hashSetOf<Way>().apply {
            // The !! holds because addWays registers both endpoints before linking. Using a set
            // means a way whose start equals its end is not counted twice.
            addAll(mGraph[way.startPoint.coordinate]!!)
            addAll(mGraph[way.endPoint.coordinate]!!)
            remove(way)
        }
        for (adjacentWay in adjacentWays) {
            way.addAdjacent(adjacentWay)
            adjacentWay.addAdjacent(way)
        }
    }

    private fun addNode(node : Coordinate, way: Way) {
        mGraph[node] = mutableSetOf(way)
    }

}
