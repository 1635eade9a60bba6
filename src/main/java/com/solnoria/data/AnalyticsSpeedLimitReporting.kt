/*
 * Turns a pending speed limit report into a flat map of ten string fields, logs it, sends it as a
 * SpeedLimitReport analytics event, and returns it. The public overload unpacks the report and
 * passes the zone, which defaults to the system zone, to a private overload that formats each
 * field. The companion holds the map keys and maps the enums to lowercase analytics names. A
 * negative heading or accuracy, or a null way id, becomes an empty string, so every key is present
 * in every map.
 */
package com.solnoria.data

import com.solnoria.logging.AnalyticsTopic
import com.solnoria.logging.Logger
import com.solnoria.report.ReportEvent.ReportSource
import com.solnoria.speedlimitreporting.PendingSpeedLimitReport
import com.solnoria.speedlimitreporting.PendingSpeedLimitReport.PendingSpeedLimitReportType
import com.solnoria.speedlimitreporting.PendingSpeedLimitReport.PendingSpeedLimitStatus
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

class AnalyticsSpeedLimitReporting(
    private val logger: Logger
) {

    companion object {
        private val TAG = "SolnoriaApp" + AnalyticsSpeedLimitReporting::class.simpleName

        const val KEY_REPORT_SOURCE = "reportSource"
        const val KEY_LOCATION = "location"
        const val KEY_HEADING = "heading"
        const val KEY_SPEED = "speed"
        const val KEY_GPS_ACCURACY = "gpsAccuracy"
        const val KEY_SPEED_ACCURACY = "speedAccuracy"
        const val KEY_GPS_TIME = "gpsTime"
        const val KEY_WAY_ID = "wayId"
        const val KEY_SIGN_TYPE = "signType"
        const val KEY_STATUS = "status"

        /**
         * The when is exhaustive over the enum, so a new report type fails compilation until it is
         * given a name here.
         */
        private fun analyticsNameForSignType(
            type: PendingSpeedLimitReportType
        ): String = when (type) {
            PendingSpeedLimitReportType.RESTRICTED_SPEED -> "restricted_speed"
            PendingSpeedLimitReportType.RESTRICTED_SPEED_ZONE -> "restricted_speed_zone"
            PendingSpeedLimitReportType.RECOMMENDED_SPEED -> "recommended_speed"
            PendingSpeedLimitReportType.RECOMMENDED_SPEED_ZONE -> "recommended_speed_zone"
        }

        private fun analyticsNameForStatus(
            status: PendingSpeedLimitStatus
        ): String = when (status) {
            PendingSpeedLimitStatus.DRAFT -> "draft"
            PendingSpeedLimitStatus.CONFIRMED -> "confirmed"
            PendingSpeedLimitStatus.DELETED -> "deleted"
            PendingSpeedLimitStatus.FAILED -> "failed"
        }
    }

    fun reportSpeedLimit(
        pendingSpeedLimitReport: PendingSpeedLimitReport,
        zoneId: ZoneId = ZoneId.systemDefault()
    ): Map<String, String> {
        return reportSpeedLimit(
            longitude = pendingSpeedLimitReport.longitude,
            latitude = pendingSpeedLimitReport.latitude,
            reportSource = pendingSpeedLimitReport.reportSource,
            heading = pendingSpeedLimitReport.heading,
            speedAtTimeOfReport = pendingSpeedLimitReport.speedAtTimeOfReport,
            gpsAccuracy = pendingSpeedLimitReport.gpsAccuracy,
            gpsTime = pendingSpeedLimitReport.gpsTime,
            speedAccuracyMetersPerSecond = pendingSpeedLimitReport.speedAccuracy,
            wayId = pendingSpeedLimitReport.wayId,
            type = pendingSpeedLimitReport.type,
            status = pendingSpeedLimitReport.status,
            zoneId = zoneId
        )
    }

    private fun reportSpeedLimit(
        longitude: Double,
        latitude: Double,
        reportSource: ReportSource,
        heading: Float,
        speedAtTimeOfReport: Float,
        gpsAccuracy: Float,
        gpsTime: Long,
        speedAccuracyMetersPerSecond: Float,
        wayId: String?,
        type: PendingSpeedLimitReportType,
        status: PendingSpeedLimitStatus,
        zoneId: ZoneId
    ): Map<String, String> {
        // Locale.ROOT keeps a dot as the decimal separator whatever the device locale, so the
        // comma between the two values stays unambiguous; 52.52 and 13.405 become
        // 52.520000,13.405000.
        val location = "%s,%s".format(
            Locale.ROOT,
            "%.6f".format(Locale.ROOT, latitude),
            "%.6f".format(Locale.ROOT, longitude)
        )
        val reportSourceString = reportSource.name
        // A negative heading counts as absent; any other value goes through Float.toString
        // unrounded, so 90.5 gives "90.5".
        val headingString = heading.takeIf { it >= 0f }?.toString() ?: ""
        // Speed is not filtered for negatives; 10 m/s becomes 36.0 km/h and is printed as "36.0".
        val speedKmh = speedAtTimeOfReport.toKmh()
        val speedString = formatWith1Decimal(speedKmh)
        val gpsAccuracyString = gpsAccuracy.takeIf { it >= 0f }?.let { formatWith1Decimal(it) } ?: ""
        // gpsTime is taken as epoch milliseconds and shown as local wall-clock time in zoneId with
        // no offset; 0 with UTC gives 1970-01-01T00:00:00.
        val gpsTimeString = LocalDateTime.ofInstant(Instant.ofEpochMilli(gpsTime), zoneId)
            .format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        // The negative check runs before conversion, so -1 m/s gives an empty string, while 0.5
        // m/s gives "1.8".
        val speedAccuracy = speedAccuracyMetersPerSecond.takeIf { it >= 0f }?.toKmh()
        val speedAccuracyString = speedAccuracy?.let { formatWith1Decimal(it) } ?: ""
        val wayIdString = wayId ?: ""
        val statusName = analyticsNameForStatus(status)
        val signTypeName = analyticsNameForSignType(type)
        // mutableMapOf creates a LinkedHashMap, so the log line and the returned map keep this
        // insertion order.
        val dataMap = mutableMapOf<String, String>().apply {
            this[KEY_REPORT_SOURCE] = reportSourceString
            this[KEY_LOCATION] = location
            this[KEY_HEADING] = headingString
            this[KEY_SPEED] = speedString
            this[KEY_GPS_ACCURACY] = gpsAccuracyString
            this[KEY_SPEED_ACCURACY] = speedAccuracyString
            this[KEY_GPS_TIME] = gpsTimeString
            this[KEY_WAY_ID] = wayIdString
            this[KEY_SIGN_TYPE] = signTypeName
            this[KEY_STATUS] = statusName
        }
        // The same map instance is logged, sent and returned, so the caller sees exactly what was
        // reported.
        logger.information(
            TAG,
            "Speed Limit report data:\n" +
                    dataMap.entries.joinToString()
        )
        logger.logEventWithAppData(
            AnalyticsTopic.SpeedLimitReport,
            dataMap
        )
        return dataMap
    }

    /**
     * Multiplying by 3.6 converts metres per second to kilometres per hour and widens the value to
     * Double.
     */
    private fun Float.toKmh(): Double = this * 3.6

    private fun formatWith1Decimal(number: Float): String = "%.1f".format(Locale.ROOT, number)

    /**
     * Both overloads round half-up to one decimal with a dot separator, so 36.04 gives "36.0".
     */
    private fun formatWith1Decimal(number: Double): String {
        return "%.1f".format(Locale.ROOT, number)
    }
}
