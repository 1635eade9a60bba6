/*
 * Decides which upcoming-limit callback to fire, and with which current limit, for one snapshot of
 * speed-limit state passed in at construction. Calling the instance once picks either the advisory
 * or the legal callback. Both callbacks report the upcoming limit together with the current limit,
 * its type and a speeding flag, all worked out by one shared rule. SpeedLimitType also maps each
 * type onto the per-device SpeedType enums.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common

import com.solnoria.bluetooth.solnoria_peripherals.lucid.services.rad.LucidDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.SolnoriaEvijaDataTypes

class UpcomingSpeedLimitDetectionHandler(
    private val isUpcomingAdvisoryDetection: Boolean,
    private val currentAdvisorySpeedLimit: Double,
    private val currentLegalSpeedLimit: Double,
    private val upcomingSpeedLimit: Double,
    private val isAdvisorySpeedLimitEnabled: Boolean,
    private val isSpeedingLegal: Boolean,
    private val isSpeedingAdvisory: Boolean,
    private val isBelowLegalSpeedLimit: Boolean,
    private val callback: Callback
) {
    /**
     * Only a strictly positive value counts as a present advisory limit; 0.0 or below means there
     * is none.
     */
    private val isAdvisorySpeedLimitPresentCurrently: Boolean = currentAdvisorySpeedLimit > 0.0

    /**
     * Legal speeding takes priority. Otherwise an enabled, present advisory limit is reported only
     * while below the legal limit. For example, with advisory 45.0 and legal 60.0, below legal and
     * speeding advisory gives (45.0, ADVISORY, true), while not below legal gives (60.0, LEGAL,
     * false).
     */
    private fun calculateSpeedLimitForUpcomingDetections(): Triple<Double, SpeedLimitType, Boolean> {
        return if (isSpeedingLegal) {
            Triple(currentLegalSpeedLimit, SpeedLimitType.LEGAL, isSpeedingLegal)
        } else if (isAdvisorySpeedLimitEnabled && isAdvisorySpeedLimitPresentCurrently) {
            if (isBelowLegalSpeedLimit) {
                Triple(currentAdvisorySpeedLimit, SpeedLimitType.ADVISORY, isSpeedingAdvisory)
            } else {
                Triple(currentLegalSpeedLimit, SpeedLimitType.LEGAL, false)
            }
        } else {
            // This branch is reached only when isSpeedingLegal is false, so the flag passed here
            // is always false.
            Triple(currentLegalSpeedLimit, SpeedLimitType.LEGAL, isSpeedingLegal)
        }
    }

    private fun showUpcomingAdvisory() {
        val data = calculateSpeedLimitForUpcomingDetections()
        callback.onShowUpcomingAdvisorySpeedLimit(upcomingSpeedLimit, data.first, data.second, data.third)
    }

    private fun showUpcomingLegal() {
        val data = calculateSpeedLimitForUpcomingDetections()
        callback.onShowUpcomingLegalSpeedLimit(upcomingSpeedLimit, data.first, data.second, data.third)
    }

    operator fun invoke() {
        // When advisory limits are disabled, an upcoming advisory detection falls back to the
        // legal callback.
        if (isAdvisorySpeedLimitEnabled && isUpcomingAdvisoryDetection) {
            showUpcomingAdvisory()
        } else {
            showUpcomingLegal()
        }
    }

    interface Callback {
        fun onShowUpcomingAdvisorySpeedLimit(upcomingAdvisorySpeedLimit: Double, speedLimit: Double, speedLimitType: SpeedLimitType, isSpeeding: Boolean)
        fun onShowUpcomingLegalSpeedLimit(upcomingLegalSpeedLimit: Double, speedLimit: Double, speedLimitType: SpeedLimitType, isSpeeding: Boolean)
    }

    enum class SpeedLimitType {
        ADVISORY,
        LEGAL;

        val evija: SolnoriaEvijaDataTypes.SpeedType
            get() {
                return when (this) {
                    ADVISORY -> SolnoriaEvijaDataTypes.SpeedType.Recommended
                    LEGAL -> SolnoriaEvijaDataTypes.SpeedType.Instantaneous
                }
            }

        val lucid: LucidDataTypes.SpeedType
            get() {
                return when (this) {
                    ADVISORY -> LucidDataTypes.SpeedType.Recommended
                    LEGAL -> LucidDataTypes.SpeedType.Instantaneous
                }
            }
    }
}
