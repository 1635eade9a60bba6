package com.solnoria.utility

import android.app.Application
import android.content.Context
import org.koin.android.ext.android.getKoin

/**
 * Utility class for  holding the distance and the speed, independent of the measurement type,i.e.
 * imperial or metric. This way it is not needed to branch based on the measurement type in the UI
 * classes.
 */
class MeasurementUtility(
        context: Context,
        distanceInMeters: Double,
        speedInMetersPerSecond: Double) {

    enum class MeasurementType {
        Imperial,
        Metric
    }

    private val preferences = ((context.applicationContext) as Application).getKoin()
            .get<Preferences>()

    val distanceViewModel = DistanceViewModel(context, distanceInMeters)

    val speedViewModel: SpeedViewModel = SpeedViewModel(context, speedInMetersPerSecond)

    private val measurementType =
            if (preferences.useImperialUnits)
                MeasurementType.Imperial else MeasurementType.Metric
}
