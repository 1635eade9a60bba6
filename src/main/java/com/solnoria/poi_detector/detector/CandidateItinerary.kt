/*
 * Holds a candidate route of traversable paths, with its total length summed at construction and a
 * turn factor of accumulated turn angle per unit of that length.
 */
package com.solnoria.poi_detector.detector

import com.solnoria.geospatial.types.way.TraversablePath

class CandidateItinerary(
    val pathList: List<TraversablePath>,
    val accumulatedTurnAngle: Double,
    val nearestSharpTurnAtDistance: Double,
    var roundaboutPath: List<TraversablePath> = arrayListOf()
) {
    val distance: Double
    val turnFactor: Double

    init {
        var dist = 0.0
        for (entry in pathList) {
            dist += entry.distance
        }
        distance = dist
        // For example, 90 over 300 gives 0.3; an empty path list gives distance 0.0, and Double
        // division then yields NaN or infinity instead of throwing.
        turnFactor = accumulatedTurnAngle / distance
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CandidateItinerary) return false

        if (pathList != other.pathList) return false
        // compareTo treats NaN as equal to NaN, unlike ==, in line with Double.hashCode below.
        if (accumulatedTurnAngle.compareTo(other.accumulatedTurnAngle) != 0) return false
        if (nearestSharpTurnAtDistance.compareTo(other.nearestSharpTurnAtDistance) != 0) return false
        // roundaboutPath is a var used in equals and hashCode, so changing it alters the hash of
        // an instance already held in a hash set or map.
        if (roundaboutPath != other.roundaboutPath) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pathList.hashCode()
        result = 31 * result + accumulatedTurnAngle.hashCode()
        result = 31 * result + nearestSharpTurnAtDistance.hashCode()
        result = 31 * result + roundaboutPath.hashCode()
        return result
    }

    override fun toString(): String {
        return "CandidateItinerary(pathList=$pathList, accumulatedTurnAngle=$accumulatedTurnAngle, nearestSharpTurnAtDistance=$nearestSharpTurnAtDistance, roundaboutPath=$roundaboutPath)"
    }

}
