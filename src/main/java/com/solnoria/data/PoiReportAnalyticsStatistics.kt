/*
 * Builds one PoiReport analytics event from a report log by flattening selected report fields into
 * strings and merging in the most recent device statistics. Call updateDeviceStatistics first;
 * until then no device values are added.
 */
package com.solnoria.data

import com.solnoria.ext.oneDecimalString
import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.logging.AnalyticsTopic
import com.solnoria.logging.Logger

/**
 * Class that holds statistics related to the AnalyticsTopic.PoiReport
 */
class PoiReportAnalyticsStatistics(
    private val logger: Logger,
) {
    companion object

    data class PoiReportStats(
        val reportType: String,
        val reportAction: String,
        val reportSource: String,
        val reportStatus: String,
        val roadSide: String,
        val confirmableDuration: String,
    )

    data class ReportLog(
        val roadSide: String,
        val reportAction: String,
        val reportSource: String,
        val reportType: String,
        val reportDeliveryStatus: String,
        val location: GpsLocation,
        val confirmDistance: Double?,
        val confirmableDuration: Double?,
        val poiUuid: String?,
        val allowLogging: Boolean,
    )

    /**
     * Starts empty and is replaced as a whole on each update, never merged.
     */
    private var deviceAnalyticsStatistics: Map<String, String> = mutableMapOf()

    /**
     * Sends only these six fields. The location, confirmDistance and poiUuid fields of ReportLog
     * are not included.
     */
    private fun mapStatisticValues(poiReportStats: PoiReportStats): Map<String, String> =
        buildMap {
            put("reportType", poiReportStats.reportType)
            put("reportAction", poiReportStats.reportAction)
            put("reportStatus", poiReportStats.reportStatus)
            put("reportSource", poiReportStats.reportSource)
            put("roadSide", poiReportStats.roadSide)
            put("confirmableDuration", poiReportStats.confirmableDuration)
        }

    fun createPoiReportStatistics(reportLog: ReportLog) {
        // Reports with allowLogging false produce no event.
        if (!reportLog.allowLogging) {
            return
        }
        val stats =
            PoiReportStats(
                reportType = reportLog.reportType,
                reportAction = reportLog.reportAction,
                reportSource = reportLog.reportSource,
                reportStatus = reportLog.reportDeliveryStatus,
                roadSide = reportLog.roadSide,
                confirmableDuration = reportLog.confirmableDuration?.oneDecimalString() ?: "",
            )
        logger.logEventWithAppData(
            AnalyticsTopic.PoiReport,
            mapStatisticValues(stats) + deviceAnalyticsStatistics,
            false,
        )
    }

    fun updateDeviceStatistics(deviceStatistics: DeviceAnalyticsStatistics.DeviceStatistics) {
        // Only the latest device statistics appear in later reports.
        deviceAnalyticsStatistics = DeviceAnalyticsStatistics.mapDeviceStatisticValues(deviceStatistics, false)
    }
}
