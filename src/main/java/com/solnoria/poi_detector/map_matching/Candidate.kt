package com.solnoria.poi_detector.map_matching

import android.os.Parcelable
import com.solnoria.geospatial.Projection
import com.solnoria.geospatial.types.way.Way
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class Candidate(
    val projection: Projection,
    val way: Way,
) : Parcelable {
    /**
     * Scores are computed once at construction and skipped when parcelling, so they are recomputed
     * after unparcelling.
     */
    @IgnoredOnParcel
    val distanceScore = calculateDistanceScore()

    @IgnoredOnParcel
    val headingScore = calculateHeadingScore()

    /**
     * Both start at zero; MapMatchHelper sets totalMapMatchScore later.
     */
    @IgnoredOnParcel
    var historyScore = 0.0

    @IgnoredOnParcel
    var totalMapMatchScore = 0.0


    private fun calculateDistanceScore(): Double {
        // The cap keeps minMaxNormalization from throwing on large errors. Example: 10 m scores
        // 0.75, 40 m scores 0.
        if (projection.distanceErrorMeters > 40.0) { //candidate is outside of the threshold
            return 0.0
        }

        //we normalize the score to between 0.0 - 1.0 for easy comparisons. The larger the number, the better.
        //we minus our result from 1.0 since the smaller the distanceError is, the better the DistanceError Score should be
        return 1.0 - MapMatchHelper.minMaxNormalization(projection.distanceErrorMeters, 0.0, 40.0)
    }

    private fun calculateHeadingScore(): Double {
        if (projection.headingErrorRadians > 1.5707963267948966) {
            return 0.0
        }

        // Example: an error of half the limit scores 0.5; above the limit scores 0.
        return 1.0 - MapMatchHelper.minMaxNormalization(projection.headingErrorRadians, 0.0, 1.5707963267948966)
    }
}
