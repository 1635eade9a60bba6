package com.solnoria.data

import android.location.Location
import com.solnoria.TripStatus
import com.solnoria.logging.AnalyticsTopic
import com.solnoria.logging.Logger
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * This class keeps track of statistics that relate to
 * Degrading Conditions Analytics
 */
class DegradingConditionsAnalyticsStatistics(
    private val logger: Logger,
) {

    /**
     * The time when the last location was created.
     * Value 0 means a new trip has been started and the last location time has not been registered.
     */
    private var lastLocationTime: Long = 0

    /**
     * The last location update interval statistics which have been created
     */
    private lateinit var locationUpdateIntervalStatistics: LocationUpdateIntervalStatistics

    /**
     * The currently registered location update intervals
     */
    private val registeredLocationUpdateIntervals: MutableList<Int> = mutableListOf()

    /**
     * Checks if the average location update interval is high enough to
     * to take action on the data
     */
    private fun checkAverageLocationUpdateInterval(locationUpdateIntervals: List<Int>) {
        // The average is truncated toward zero, e.g. 3000.9 becomes 3000. That does not pass the
        // greater-than-3000 check.
        val average = locationUpdateIntervals.average().toInt()
        locationUpdateIntervalStatistics = LocationUpdateIntervalStatistics(
            average = average,
            lowestUpdateInterval = locationUpdateIntervals.min(),
            highestUpdateInterval = locationUpdateIntervals.max()
        )

        // Intervals are in milliseconds
        if (locationUpdateIntervalStatistics.average > 3000) {
            // Logged only when the average is strictly above three seconds.
            logger.logEventWithAppData(
                AnalyticsTopic.DegradingConditions,
                mapStatisticValues()
            )
        }
    }

    /**
     * Creates values to be logged from the statistics
     */
    private fun mapStatisticValues(): Map<String, String> {
        // Values are reported in seconds, e.g. 3456 ms becomes "3.45".
        val statisticsMap = mutableMapOf(
            "averageLocationUpdateInterval" to roundOffDecimal(locationUpdateIntervalStatistics.average / 1000.0).toString(),
            "lowestLocationUpdateInterval" to roundOffDecimal(locationUpdateIntervalStatistics.lowestUpdateInterval / 1000.0).toString(),
            "highestLocationUpdateInterval" to roundOffDecimal(locationUpdateIntervalStatistics.highestUpdateInterval / 1000.0).toString(),
        ).toMap()

        logger.information(TAG, "Created location update interval stats: $statisticsMap")
        return statisticsMap
    }

    /**
     * Rounds off a number to two decimals
     */
    private fun roundOffDecimal(number: Double): Double {
        val df = DecimalFormat(
            "#.##",
            DecimalFormatSymbols(Locale.ROOT),
        ) // Using Locale.Root to get a . instead of , as decimal separator
        df.roundingMode = RoundingMode.DOWN
        return df.format(number).toDouble()
    }

    /**
     * Updates the statistics keeping track of when the location service mode changes
     */
    fun updateLocationServiceModeStatistics(
        locationServiceEnabled: Boolean,
    ) {
        // Only the disabled state is logged; enabling produces no event.
        if (!locationServiceEnabled) {
            logger.logEventWithAppData(
                AnalyticsTopic.DegradingConditions,
                mapOf("locationService" to "disabled"),
            )
        }
    }

    /**
     * Updates the statistics keeping track of received locations
     */
    fun updateLocationStatistics(
        location: Location,
    ) {
        // A zero time means no earlier fix in this trip, so the first location only records its
        // time. Thirty intervals therefore need thirty-one locations.
        if (lastLocationTime != 0L) {
            // Location.time is in milliseconds, so the interval is in milliseconds too.
            val timeResult = location.time - lastLocationTime
            registeredLocationUpdateIntervals.add(timeResult.toInt())
        }

        lastLocationTime = location.time

        // The check runs on batches of thirty intervals. The list is never empty here, so average,
        // min and max cannot throw.
        if (registeredLocationUpdateIntervals.size >= 30) {
            checkAverageLocationUpdateInterval(registeredLocationUpdateIntervals)
            // Clearing after each check keeps batches from overlapping, so one slow stretch is
            // reported once per batch.
            registeredLocationUpdateIntervals.clear()
        }
    }

    /**
     * Updates the statistics keeping track of when power save mode changes
     */
    fun updatePowerSaveModeStatistics(
        powerSaveModeEnabled: Boolean,
    ) {
        // Only entering power save mode is logged; leaving it produces no event.
        if (powerSaveModeEnabled) {
            logger.logEventWithAppData(
                AnalyticsTopic.DegradingConditions,
                mapOf("powerSaveMode" to "enabled"),
            )
        }
    }

    /**
     * Updates the trip Id and resets the data if the trip has ended
     */
    fun updateTripId(
        tripStatus: TripStatus,
    ) {
        // Only a stopped trip resets the data, so no interval spans two trips.
        if (tripStatus is TripStatus.TripStopped) {
            // Reset data
            lastLocationTime = 0
            registeredLocationUpdateIntervals.clear()
        }
    }

    /**
     * Statistics for several Location update intervals
     */
    data class LocationUpdateIntervalStatistics(
        val average: Int,
        val lowestUpdateInterval: Int,
        val highestUpdateInterval: Int,
    )

    companion object {
        val TAG = "ExampleAppDegradingConditionsAnalyticsStatistics"
    }
}
