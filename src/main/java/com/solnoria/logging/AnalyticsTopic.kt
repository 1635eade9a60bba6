package com.solnoria.logging

/**
 * The topic of an analytics event.
 *
 * @property value The analytics topic's value.
 */
enum class AnalyticsTopic(val value: String) {

    Unknown("unknown"),

    ScreenView("screenView"),

    TripStats("tripStats"),

    AppSettings("appSettings"),

    PoiDetect("poiDetect"),

    PoiReport("poiReport"),

    DeviceLog("deviceLog"),

    FirmwareUpdate("firmwareUpdate"),

    FloatingCarData("floatingCarData"),

    PowerStateMeasurements("powerstateMeasurement"),

    DegradingConditions("degradingConditions"),

    Error("error"),

    AlarmSettings("alarmSettings"),

    ConnectReport("connectReport"),

    SpeedingStats("speedingStatistics"),

    DeviceSession("deviceSession"),

    EmergencyVehicleDetection("emergencyVehicleDetection"),

    SlowMovingTrafficDetection("slowMovingTrafficDetection"),

    SpeedLimitReport("speedLimitReport"),

    /**
     * The value is "metric", not the constant name, so topicFromString("appMetrics") returns
     * Unknown.
     */
    AppMetrics("metric"),
    ;

    companion object {
        /**
         * Get the analytics topic with value.
         *
         * @param value The topic's value.
         *
         * @return The analytics topic with value. If value is unknown, the type will be set to [Unknown].
         */
        fun topicFromString(value: String): AnalyticsTopic {
            // Case-insensitive match on value, so "TRIPSTATS" gives TripStats; any unmatched
            // string gives Unknown. Values must stay unique because the first match wins.
            return entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: Unknown
        }
    }
}
