/*
 * Scores map-match candidates by weighting heading, distance and history scores equally and adding
 * a small bonus for a matching capacity class. Also provides the min-max normalization that
 * Candidate uses for its scores.
 */
package com.solnoria.poi_detector.map_matching

import com.solnoria.geospatial.types.way.WayCapacityClass
import android.util.Log

object MapMatchHelper {

    fun calculateTotalMapMatchScore(candidate: Candidate) {
        // Each weight is 0.3333, so three perfect scores sum to 0.9999, not 1.0.
        val totalScoreNow = (candidate.headingScore * 0.3333) + //allocate weight to each
                (candidate.distanceScore * 0.3333) +
                (candidate.historyScore * 0.3333)

        candidate.totalMapMatchScore = totalScoreNow
    }

    fun calculateTotalMapMatchScore(candidates: ArrayList<Candidate>, previousBestCandidate: Candidate?) {
        for (c in candidates) {
            calculateTotalMapMatchScore(c)

            //bonus if this candidate has the same capacity class as the previous best candidate
            if (c.way.capacityClass == previousBestCandidate?.way?.capacityClass) {
                // With all three scores at 1.0, this bonus lifts the total to 1.0099.
                c.totalMapMatchScore += 0.01
            }
        }
    }

    /**
     * min-max normalization to normalize number to the range -> 0 to 1
     */
    fun minMaxNormalization(valueToNormalize: Double, min: Double, max: Double): Double {
        when {
            min > max -> {
                Log.e("MapMatchHelper", "minimum value:$min cannot greater than maximum value: $max.")
                return 0.0
            }
            valueToNormalize < min || valueToNormalize > max -> throw IllegalArgumentException("value:$valueToNormalize is outside range of minimum:$min and maximum: $max.")
            min == max -> return 1.0
            else -> {
                // For example, 10 m in the range 0 to 40 gives 0.25, which Candidate turns into a
                // distance score of 0.75.
                return (valueToNormalize - min) / (max - min)
            }
        }
    }
}
