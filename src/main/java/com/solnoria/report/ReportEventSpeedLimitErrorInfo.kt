package com.solnoria.report

import com.solnoria.utility.MetersPerSecond

data class ReportEventSpeedLimitErrorInfo(
    val speedAtTimeOfReport: MetersPerSecond = INVALID_SPEED_AT_TIME_OF_REPORT,
    val isTimeout: Boolean = false,
    /**
     * The speed limit that was displayed when the report was created.
     */
    val speedLimitDisplayedAtTimeOfReport: MetersPerSecond? = null,
    val advisorySpeedLimitDisplayedAtTimeOfReport: MetersPerSecond? = null
) {

    companion object {
        /**
         * A negative speed means no speed was recorded, since a measured speed cannot be below
         * zero.
         */
        private val INVALID_SPEED_AT_TIME_OF_REPORT = MetersPerSecond(-1f)
    }
}
