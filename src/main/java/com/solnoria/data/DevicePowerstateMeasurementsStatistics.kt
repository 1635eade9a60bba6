/*
 * Keeps the latest power-state measurement snapshot and sends it to analytics when a trip stops.
 * updatePowerStateMeasurementsStatistics turns the measurement keys into camel case and merges in
 * the device statistics. updateTripId remembers the id from the last trip start and, on a stop,
 * logs the snapshot tagged with that id.
 */
package com.solnoria.data

import com.solnoria.TripStatus
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.logging.AnalyticsTopic
import com.solnoria.logging.Logger
import java.util.LinkedHashMap

// DevicePowerstateMeasurementsStatistics holds methods required to keep track of power state measurements
class DevicePowerstateMeasurementsStatistics(private val logger: Logger) {

    /**
     * Replaced only as a whole and never cleared, so a stop logs the last non-empty snapshot, even
     * one taken during an earlier trip.
     */
    private var powerStateMeasurementsStatistics: Map<String, String> = LinkedHashMap()
    private var tripId: String = ""

    fun updatePowerStateMeasurementsStatistics(
        solnoriaPeripheralInformation: SolnoriaPeripheralInformation,
        deviceStatistics: Map<String, String>
    ) {
        // An empty measurement map leaves the previous snapshot untouched, including its old
        // device statistics.
        if (solnoriaPeripheralInformation.powerstateTimeMeasurements.isNotEmpty()) {
            // With map plus, a device statistic wins over a measurement key of the same name.
            powerStateMeasurementsStatistics = mapPowerStateMeasurementsStatistics(
                solnoriaPeripheralInformation.powerstateTimeMeasurements
            ) + deviceStatistics
        }
    }

    fun updateTripId(tripStatus: TripStatus) {
        when (tripStatus) {
            is TripStatus.TripStarted -> {
                tripId = tripStatus.tripId
            }
            is TripStatus.TripStopped -> {
                // tripId is added last, so it overrides any tripId key in the snapshot; nothing is
                // logged before the first non-empty update.
                if (powerStateMeasurementsStatistics.isNotEmpty()) {
                    logger.logEventWithAppData(
                        AnalyticsTopic.PowerStateMeasurements,
                        powerStateMeasurementsStatistics + Pair("tripId", tripId)
                    )
                }
            }
            else -> return
        }
    }

    companion object {
        /**
         * Keys are lowercased, then snake case becomes camel case: SLEEP_TIME gives sleepTime and
         * IDLE gives idle; two keys that end up the same keep the later value.
         */
        private fun mapPowerStateMeasurementsStatistics(powerStateMeasurementsStatistics: Map<String, String>): Map<String, String> {
            return mutableMapOf<String, String>().apply {
                powerStateMeasurementsStatistics.forEach {
                    val keyWithoutUnderscores = if (it.key.contains("_")) {
                        snakeToCamelCase(it.key.lowercase())
                    } else {
                        it.key.lowercase()
                    }
                    this[keyWithoutUnderscores] = it.value
                }
            }
        }

        private fun snakeToCamelCase(input: String): String {
            // Only an underscore followed by a letter is replaced, so a_1 stays as it is.
            return "_[a-z]".toRegex().replace(input) { it.value.last().toString().uppercase() }
        }
    }
}
