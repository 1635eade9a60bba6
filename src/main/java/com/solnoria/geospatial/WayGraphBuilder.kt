/*
 * Builds an adjacency map from node keys, made with asNode from each way's start and end point, to
 * the set of ways touching that node. addWays registers each way at both ends and hands it the
 * builder's map. removeWay drops a way from both sets but keeps the node keys, even when a set
 * becomes empty.
 */
package com.solnoria.geospatial

import com.solnoria.geospatial.extensions.asNode
import com.solnoria.geospatial.types.way.Way

class WayGraphBuilder {
    private val mGraph = mutableMapOf<Pair<Int, Int>, MutableSet<Way>>()

    /**
     * Only called when the node is absent; otherwise it would replace the existing set.
     */
    private fun addNode(node: Pair<Int, Int>, way: Way) {
        val linkedHashSet = linkedSetOf(way)
        mGraph[node] = linkedHashSet
    }

    /**
     * Adds ways to the graph.
     */
    fun addWays(newWays: List<Way>) {
        newWays.forEach { newWay ->
            val startPoint = newWay.startPoint.asNode
            val endPoint = newWay.endPoint.asNode

            val setAtEndNode = mGraph[startPoint]
            if (setAtEndNode != null) {
                setAtEndNode.add(newWay)
            } else {
                addNode(startPoint, newWay)
            }
            val setAtStartNode = mGraph[endPoint]
            if (setAtStartNode != null) {
                setAtStartNode.add(newWay)
            } else {
                addNode(endPoint, newWay)
            }

            // Passes the builder's map object itself, and later additions and removals change that
            // same object.
            newWay.setGraph(mGraph)
        }
    }

    /**
     * Removes the given way from the graph.
     */
    fun removeWay(way: Way) {
        val startNode = way.startPoint.coordinate.asNode
        val endNode = way.endPoint.coordinate.asNode
        mGraph[startNode]?.remove(way)
        mGraph[endNode]?.remove(way)
    }
}
