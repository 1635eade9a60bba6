/*
 * Turns meters into a two-part value in the user's preferred unit, then builds numbers, unit names
 * and a device distance unit from it. The constructor reads the imperial setting from
 * Koin-provided Preferences and fills distanceArray once. Every getter therefore reflects only the
 * constructor's distance. At or below lowerDistanceBound, the strings come out empty.
 */
package com.solnoria.utility

import android.app.Application
import android.content.Context
import com.solnoria.R
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.services.radd.SolnoriaDriveDataTypes
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.utility.MeasurementUtility.MeasurementType
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.ceil
import org.koin.android.ext.android.getKoin

/**
 * Utility class for converting distance in meters based on user settings.
 *
 * @constructor Create [DistanceViewModel] with context, distance and lower distance bound
 */
class DistanceViewModel(
    private val context: Context,
    distanceInMeters: Double,
    private val lowerDistanceBound: Int = -1
) {
    /**
     * Distance parts: [0] whole kilometers or miles, [1] tenths, or meters below one kilometer
     */
    val distanceArray = IntArray(2)
    /**
     * This is fixed at construction, so a later Preferences change does not reach an existing
     * instance.
     */
    val measurementType: MeasurementType

    init {
        val preferences: Preferences =
            (context.applicationContext as Application).getKoin().get()
        measurementType =
            if (preferences.useImperialUnits) MeasurementType.Imperial else MeasurementType.Metric

        if (measurementType == MeasurementType.Imperial) {
            setImperialDistanceArray(distanceInMeters)
        } else {
            setMetricDistanceArray(distanceInMeters)
        }
    }

    companion object {
        /**
         * Imperial values are rounded up to the next half mile at 1609 m per mile, so 1000 m
         * becomes 0.62 mi, then 1.0 mi, then 1609 m.
         */
        fun Double.adjustForPrettyDistance(useImperialUnits: Boolean): Double {
            return if (useImperialUnits) this.adjustForPrettyMileDistance() else this
        }

        private fun Double.adjustForPrettyMileDistance(): Double {
            val distanceInMiles = this.metersToMiles()
            val prettifiedMiles = distanceInMiles.roundUpToHalves()
            return prettifiedMiles.milesToMeters()
        }

        private fun Double.metersToMiles(): Double{
            return this/1609 // Rounded mile length
        }

        private fun Double.milesToMeters(): Double{
            return this * 1609 // Rounded mile length
        }

        /**
         * A value already on a half step is kept; otherwise the remainder is dropped and 0.5 is
         * added, so 1.2 becomes 1.5.
         */
        private fun Double.roundUpToHalves(): Double {
            val remainder = this % .5
            return if (remainder == 0.0) {
                this
            } else {
                this - remainder + .5
            }
        }
    }

    /**
     * Counts tenths of a mile, rounded up, and splits them into whole miles and tenths. For
     * example, 2000 m gives 12.43, rounded to 13, stored as [1, 3].
     */
    private fun setImperialDistanceArray(distanceInMeters: Double): IntArray {
        // in tenths of a mile
        val miles = ceil(distanceInMeters/160.934).toInt()
        val hundredthFiguresInMiles = (miles - miles % 10)/10
        distanceArray[0] = hundredthFiguresInMiles
        distanceArray[1] = miles - hundredthFiguresInMiles * 10
        return distanceArray
    }

    private fun setMetricDistanceArray(distanceInMeters: Double): IntArray {
        val lowerThousandBound = 50
        // Rounding up to 50 m comes first, so 960 m becomes 1000 and is stored as [1, 0].
        val curRoundedDistanceLeft = ceil(distanceInMeters / lowerThousandBound).toInt() * lowerThousandBound
        if (curRoundedDistanceLeft >= 1000) {
            val remainder = curRoundedDistanceLeft % 1000
            distanceArray[0] = (curRoundedDistanceLeft - remainder) / 1000
            // The remainder is truncated to hundreds, so 1234 m rounds to 1250 and is stored as
            // [1, 2].
            distanceArray[1] = (remainder - remainder % 100) / 100
        } else {

            if (curRoundedDistanceLeft < lowerDistanceBound) {
                distanceArray[0] = 0
                // Storing the bound itself makes the later bound checks fail.
                distanceArray[1] = lowerDistanceBound
            } else {
                // From 300 m of raw distance, the value is truncated to hundreds, so 349 m becomes
                // 350 and then 300. distanceArray[0] keeps its initial 0.
                val nearestFactor = if (distanceInMeters >= 300) 100 else lowerThousandBound
                distanceArray[1] = (curRoundedDistanceLeft - curRoundedDistanceLeft % nearestFactor)
            }
        }
        return distanceArray
    }

    /**
     * [1, 0] prints "1". Metric below 1 km prints meters alone, while imperial prints "0", the
     * separator and the tenths. The separator follows the default locale even though the digits
     * use English.
     */
    val distanceString: String get() {
        if (!isDistanceGreaterThanLowerDistanceBound()) {
            return ""
        }

        if (distanceArray[0] > 0) {
            return if (distanceArray[1] == 0)
                java.lang.String.format(Locale.ENGLISH, "%d", distanceArray[0])
            else
                java.lang.String.format(Locale.ENGLISH, "%d%s%d", distanceArray[0], getDecimalSeparator(), distanceArray[1])
        }

        return if (measurementType == MeasurementType.Metric)
            java.lang.String.format(Locale.ENGLISH, "%d", distanceArray[1])
        else
            java.lang.String.format(Locale.ENGLISH, "%d%s%d", distanceArray[0], getDecimalSeparator(), distanceArray[1])
    }

    /**
     * This ignores the lower bound and is empty below one whole kilometer or mile.
     */
    fun getAverageSpeedCameraDistanceLeftString(): String {
        return if (distanceArray[0] > 0)
            if (distanceArray[1] == 0)
                java.lang.String.format(Locale.ENGLISH, "%d", distanceArray[0])
            else
                java.lang.String.format(
                    Locale.ENGLISH,
                    "%d%s%d",
                    distanceArray[0],
                    getDecimalSeparator(),
                    distanceArray[1]
                )
        else ""
    }

    fun isDistanceGreaterThanLowerDistanceBound(): Boolean {
        return (isDistanceInMilesGreaterThanLowerDistanceBoundInMiles() && measurementType == MeasurementType.Imperial) ||
                (isDistanceGreaterThanLowerDistanceBoundInMetric() && measurementType == MeasurementType.Metric)
    }

    private fun isDistanceInMilesGreaterThanLowerDistanceBoundInMiles(): Boolean {
        // With the default bound of -1, the threshold is 10 m in miles, about 0.006, so only [0,
        // 0] fails.
        return distanceArray[0] + distanceArray[1] / 10.0 > (lowerDistanceBound + 11) * 0.0006213712
    }

    private fun isDistanceGreaterThanLowerDistanceBoundInMetric(): Boolean {
        // A bound substituted by setMetricDistanceArray is equal rather than greater, so it fails
        // here.
        return distanceArray[0] > 0 || distanceArray[1] > lowerDistanceBound
    }

    /**
     * Returns short unit string (km, m, mi)
     */
    val shortDistanceUnitString: String get() {
        // Empty exactly when distanceString is empty, since both use the same checks.
        return when(measurementType) {
            MeasurementType.Imperial -> if (isDistanceInMilesGreaterThanLowerDistanceBoundInMiles()) "mi" else ""
            else -> return if (distanceArray[0] > 0) "km" else if (distanceArray[1] > lowerDistanceBound) "m" else ""
        }
    }

    /**
     * Returns short unit string without meters
     *
     */
    fun getShortDistanceUnitStringWithoutMeters(): String {
        return when(measurementType) {
            MeasurementType.Imperial -> "mi"
            else -> "km"
        }
    }

    /**
     * Returns long unit string (kilometers, meters, miles)
     *
     */
    val longDistanceUnitString: String get() {
        return when(measurementType) {
            // Singular only for exactly one whole unit; 0.3 mi still reads as miles.
            MeasurementType.Imperial -> if (distanceArray[0] == 1 && distanceArray[1] == 0) context.getString(R.string.mile) else context.getString(R.string.miles)
            else -> return if (distanceArray[0] == 1 && distanceArray[1] == 0) context.getString(R.string.kilometer)
                    else if (distanceArray[0] > 0) context.getString(R.string.kilometers)
                    else context.getString(R.string.meters)
        }
    }

    /**
     * Returns the decimal separator of the default locale
     * @return decimal separator
     */
    private fun getDecimalSeparator(): String {
        val numberFormat = NumberFormat.getInstance()
        val s = "" + if (numberFormat is DecimalFormat) {
            numberFormat.decimalFormatSymbols.decimalSeparator
        } else {
            '.'
        }


        return s
    }

    fun getPoiDistanceUnit(): SolnoriaDriveDataTypes.DistanceUnit {
        return when (measurementType) {
            // Both imperial branches give Mile.
            MeasurementType.Imperial -> if (distanceArray[0] == 1 && distanceArray[1] == 0) SolnoriaDriveDataTypes.DistanceUnit.Mile else SolnoriaDriveDataTypes.DistanceUnit.Mile
            else -> return if (distanceArray[0] == 1 && distanceArray[1] == 0) SolnoriaDriveDataTypes.DistanceUnit.Kilometer
                else if (distanceArray[0] > 0) SolnoriaDriveDataTypes.DistanceUnit.Kilometer
                else SolnoriaDriveDataTypes.DistanceUnit.Meter
        }
    }

    fun isDistanceZeroAndIsPoiTypeSlowMovingTraffic(poiType: PoiType) : Boolean {
        if (poiType == PoiType.CONGESTION) {
            // After the upward rounding, a positive distance leaves a part of at least 1. So this
            // is true only for congestion at zero or negative distance.
            if (distanceArray[1] < 1 && distanceArray[0] < 1) {
                return true
            }
            return false
        } else {
            return false
        }
    }

}
