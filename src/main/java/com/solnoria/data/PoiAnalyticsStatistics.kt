/*
 * Collects one analytics record per point of interest while the driver approaches it, and sends
 * that record once the POI has gone unseen for a while. createUpdateOrRemovePoiStatistics is the
 * entry point for each UI event: it works out which detection the event belongs to, then creates
 * or updates the record keyed by the POI's uuid. It then flushes and drops every record last seen
 * more than ten seconds before the event's GPS time. The other public methods merge report
 * outcomes and device values into pending records, and a stopped trip discards all records still
 * pending.
 */
package com.solnoria.data

import com.solnoria.PoiUiEvent
import com.solnoria.TripStatus
import com.solnoria.ext.loggingName
import com.solnoria.ext.oneDecimalString
import com.solnoria.ext.sixDecimalString
import com.solnoria.geospatial.extensions.isLoggingAllowed
import com.solnoria.logging.AnalyticsTopic
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_detector.detector.PoiDetection
import com.solnoria.poi_detector.detector.speedingDetector.SpeedingDetection
import com.solnoria.poi_detector.detector.upcomingSpeedLimitDetector.UpcomingSpeedLimitDetection
import com.solnoria.poi_view_model.AlarmSettingsPoiViewModel
import com.solnoria.utility.Preferences
import org.locationtech.jts.geom.Point
import java.util.Date

class PoiAnalyticsStatistics(
    private val logger: Logger,
    private val preferences: Preferences,
) {

    /**
     * Remembers the detection that a run of continuation events refers to, so later continuation
     * events keep updating the same POI record.
     */
    private var currentPoiIsContinuationOf: PoiDetection? = null
    /**
     * Replaced whole by updateDeviceStatistics and appended to every logged record; it stays empty
     * until that method is first called.
     */
    private var deviceAnalyticsStatistics: Map<String, String> = mapOf()
    /**
     * Pending records keyed by POI uuid, so repeated events for one POI update a single record
     * rather than adding new ones.
     */
    private val poiStatisticsMap: MutableMap<String, PoiStatistics> = mutableMapOf()

    fun createUpdateOrRemovePoiStatistics(poiUiEvent: PoiUiEvent) {
        // A non-continuation event, or one without its own detection, ends any earlier
        // continuation. A continuation event whose detection is null therefore falls back to
        // previousDetection below.
        if (poiUiEvent.isContinuationOfOtherDetection.not() || poiUiEvent.poiDetection == null) {
            currentPoiIsContinuationOf = null
        }
        // Determine currentPoiDetection. If logging is not allowed for it, its statistics are
        // dropped and nothing else is done for this event.
        val currentPoiDetection =
            if (poiUiEvent.isContinuationOfOtherDetection) currentPoiIsContinuationOf
                ?: poiUiEvent.previousDetection?.poiDetection
            else
                poiUiEvent.poiDetection

        // Returning here also skips the clean-up pass below for this event.
        if (currentPoiDetection != null && !currentPoiDetection.poi.isLoggingAllowed()) {
            currentPoiIsContinuationOf = null
            poiStatisticsMap.remove(currentPoiDetection.poi.uuid)
            return
        } else {
            // The reference is kept only while events are continuations, so the next continuation
            // event reuses this detection.
            currentPoiIsContinuationOf = if (poiUiEvent.isContinuationOfOtherDetection) {
                currentPoiDetection // keep reference
            } else null

            if (currentPoiDetection != null && shouldLogPoiStats(currentPoiDetection)) {
                // An existing record is updated; only a POI with no record yet gets a new one.
                poiStatisticsMap[currentPoiDetection.poi.uuid]?.let {
                    updatePoiStatistics(
                        poiUiEvent,
                        poi = currentPoiDetection,
                        poiStatistics = it
                    )
                }
                    ?: createPoiStatistics(poiUiEvent, poiDetection = currentPoiDetection)
            }
        }

        // Clean up
        val toBeRemoved = mutableListOf<String>()
        poiStatisticsMap.forEach { (poiUuid, poiStatistics) ->
            if (poiStatistics.isPostDetection(poiUiEvent.gpsLocation.timestamp.timeInMillis)) {
                // The speed and limit at flush time describe the situation after the POI was
                // passed.
                setPostDetectionValues(poiUiEvent, poiStatistics)
                logPoiStatistic(poiStatistics)
                toBeRemoved.add(poiUuid)
            }
        }
        // Keys are collected first and removed afterwards, because removing entries from a map
        // while iterating over it with forEach throws ConcurrentModificationException.
        toBeRemoved.forEach {
            poiStatisticsMap.remove(it)
        }
    }

    fun updateConfirmDistanceAndSourceIfAvailable(poiReportStats: PoiReportAnalyticsStatistics.ReportLog) {
        if (poiReportStats.allowLogging) {
            // With a uuid, only that POI's record is touched, and nothing happens if it is not
            // tracked; without a uuid, every pending record is updated.
            val reportLogStatistics =
                poiReportStats.poiUuid?.let { uuid ->
                    listOfNotNull(poiStatisticsMap[uuid])
                } ?: poiStatisticsMap.values


            reportLogStatistics.forEach {
                // The report fields are skipped only when the incoming action is "ignore" and the
                // record already holds "new", so an ignore never overwrites a new report.
                if (poiReportStats.reportAction != "ignore" || it.reportAction !=
                    "new"
                ) {
                    it.reportSource = poiReportStats.reportSource
                    it.reportAction = poiReportStats.reportAction
                    it.reportStatus = poiReportStats.reportDeliveryStatus
                    it.reportType = poiReportStats.reportType
                    it.roadSideReport = poiReportStats.roadSide
                    it.distanceReport = poiReportStats.confirmDistance?.oneDecimalString() ?: ""
                }

                // Set even when the report fields are skipped; a null duration becomes -1.0, the
                // same as the record's default.
                it.durationConfirmable = poiReportStats.confirmableDuration ?: -1.0
            }
        }
    }

    fun updateDeviceStatistics(deviceStatistics: DeviceAnalyticsStatistics.DeviceStatistics) {
        deviceAnalyticsStatistics = DeviceAnalyticsStatistics.mapDeviceStatisticValues(deviceStatistics)
    }

    fun updateTripStatistics(tripStatus: TripStatus) {
        if (tripStatus is TripStatus.TripStopped) {
            // Pending records are dropped without being logged.
            poiStatisticsMap.clear()
        }
    }

    private fun createPoiStatistics(poiUiEvent: PoiUiEvent, poiDetection: PoiDetection) {
        PoiStatistics().also {
            it.poiType = poiDetection.poi.type.loggingName
            it.positionPoi = logPositionString(poiDetection.poi)
            it.speedLimitPoi = poiUiEvent.speedLimitForPoi?.toString() ?: ""
            // secondsBeforeAlarm is read from the preferences for this POI type each time a record
            // is created.
            val alarmSetting = AlarmSettingsPoiViewModel(
                poiDetection.poi.type,
                preferences
            ).secondsBeforeAlarm
            // Distance covered at the current speed during the configured alarm lead time
            it.appSettingAlarmDistance = (poiUiEvent.gpsLocation.speed * alarmSetting).toInt()

            // A detection type other than INFO or ALARM leaves both groups of fields empty;
            // updatePoiStatistics can fill them in later.
            if (poiDetection.detectionType == DetectionType.INFO)
                createInfoStats(it, poiDetection, poiUiEvent)
            else if (poiDetection.detectionType == DetectionType.ALARM)
                createAlarmStats(it, poiDetection, poiUiEvent)


            // At creation the first distance seen becomes the minimum, which later events can only
            // lower.
            logMinimumValues(it, poiDetection, poiUiEvent)



            // Replaces the wall-clock default with GPS time, which is what isPostDetection
            // compares against.
            it.lastDetected = poiUiEvent.gpsLocation.timestamp.timeInMillis

            poiStatisticsMap[poiDetection.poi.uuid] = it
        }
    }

    private fun createInfoStats(
        poiStatistics: PoiStatistics,
        poiDetection: PoiDetection,
        poiUiEvent: PoiUiEvent
    ) {
        // Prefers the speed limit tied to the POI and falls back to the way's speed limit.
        poiStatistics.speedLimitInfo =
            poiUiEvent.speedLimitForPoi?.toString() ?: poiUiEvent.waySpeedLimit.toString()
        poiStatistics.distanceInfo = poiDetection.distanceMeters.toString()
        poiStatistics.speedInfo = poiUiEvent.gpsLocation.speed.toString()
    }


    private fun createAlarmStats(
        poiStatistics: PoiStatistics,
        poiDetection: PoiDetection,
        poiUiEvent: PoiUiEvent
    ) {
        // Same speed-limit fallback as createInfoStats, written to the alarm fields instead.
        poiStatistics.speedLimitAlarm =
            poiUiEvent.speedLimitForPoi?.toString() ?: poiUiEvent.waySpeedLimit.toString()
        poiStatistics.distanceAlarm = poiDetection.distanceMeters.toString()
        poiStatistics.speedAlarm = poiUiEvent.gpsLocation.speed.toString()
    }


    private fun logMinimumValues(
        poiStatistics: PoiStatistics,
        poiDetection: PoiDetection,
        poiUiEvent: PoiUiEvent
    ) {
        // The speed and limit are captured together with the distance, so all three describe the
        // closest point reached.
        poiStatistics.distanceMinimum = poiDetection.distanceMeters
        poiStatistics.speedAtDistanceMinimum = poiUiEvent.gpsLocation.speed.toString()
        poiStatistics.speedLimitAtDistanceMinimum =
            poiUiEvent.speedLimitForPoi?.toString() ?: poiUiEvent.waySpeedLimit.toString()
    }

    /**
     * Writes y before x, each with six decimals, separated by a comma.
     */
    private fun logPositionString(point: Point) =
        "${point.y.sixDecimalString()},${point.x.sixDecimalString()}"

    private fun updatePoiStatistics(
        poiUiEvent: PoiUiEvent,
        poi: PoiDetection,
        poiStatistics: PoiStatistics
    ) {
        // An empty distance string means this phase has not been recorded yet, so info and alarm
        // values are stored only the first time that phase is seen.
        if (poi.detectionType == DetectionType.INFO && poiStatistics.distanceInfo.isEmpty())
            createInfoStats(poiStatistics, poi, poiUiEvent)
        else if (poi.detectionType == DetectionType.ALARM && poiStatistics.distanceAlarm.isEmpty())
            createAlarmStats(poiStatistics, poi, poiUiEvent)


        // Only a strictly smaller distance replaces the minimum. For example, with 300 stored, 250
        // replaces it but 260 does not.
        if (poiStatistics.distanceMinimum > poi.distanceMeters)
            logMinimumValues(poiStatistics, poi, poiUiEvent)


        // Each event refreshes lastDetected, which postpones the ten-second flush.
        poiStatistics.lastDetected = poiUiEvent.gpsLocation.timestamp.timeInMillis
    }

    private fun logPoiStatistic(poiStatistics: PoiStatistics) {
        // Device values are added after the POI values, so a device key with the same name would
        // overwrite the POI value.
        logger.logEventWithAppData(
            AnalyticsTopic.PoiDetect,
            mapStatisticValues(poiStatistics) + deviceAnalyticsStatistics,
            false
        )
    }

    /**
     * Every value is sent as a string, so numeric fields are converted here; for example, an unset
     * durationConfirmable logs as "-1.0".
     */
    private fun mapStatisticValues(poiStatistics: PoiStatistics): Map<String, String> =
        buildMap {
            put("poiType", poiStatistics.poiType)
            put("speedLimitPoi", poiStatistics.speedLimitPoi)
            put("distanceInfo", poiStatistics.distanceInfo)
            put("distanceAlarm", poiStatistics.distanceAlarm)
            put("distanceMinimum", poiStatistics.distanceMinimum.toString())
            put("speedLimitAtDistanceMinimum", poiStatistics.speedLimitAtDistanceMinimum)
            put("speedAtDistanceMinimum", poiStatistics.speedAtDistanceMinimum)
            put("speedAlarm", poiStatistics.speedAlarm)
            put("speedLimitAlarm", poiStatistics.speedLimitAlarm)
            put("speedInfo", poiStatistics.speedInfo)
            put("speedLimitInfo", poiStatistics.speedLimitInfo)
            put("distanceReport", poiStatistics.distanceReport)
            put("reportSource", poiStatistics.reportSource)
            put("appSettingAlarmDistance", poiStatistics.appSettingAlarmDistance.toString())
            put("speedPostDetection", poiStatistics.speedPostDetection)
            put("speedLimitPostDetection", poiStatistics.speedLimitPostDetection)
            put("reportType", poiStatistics.reportType)
            put("reportStatus", poiStatistics.reportStatus)
            put("roadSideReport", poiStatistics.roadSideReport)
            put("reportAction", poiStatistics.reportAction)
            put("durationConfirmable", poiStatistics.durationConfirmable.toString())
        }

    private fun setPostDetectionValues(
        poiUiEvent: PoiUiEvent,
        poiStatistics: PoiStatistics
    ) {
        poiStatistics.speedPostDetection = poiUiEvent.gpsLocation.speed.toString()
        poiStatistics.speedLimitPostDetection =
            poiUiEvent.waySpeedLimit?.toString() ?: poiUiEvent.waySpeedLimit.toString()
    }

    /**
     * Speeding and upcoming-speed-limit detections never get records.
     */
    private fun shouldLogPoiStats(poiDetection: PoiDetection): Boolean =
        poiDetection !is SpeedingDetection &&
            poiDetection !is UpcomingSpeedLimitDetection &&
            poiDetection.poi.isLoggingAllowed()

    /**
     * The window is 10_000 milliseconds between the record's lastDetected and the given event
     * time.
     */
    @Suppress("MagicNumber")
    private fun PoiStatistics.isPostDetection(now: Long): Boolean =
        now - lastDetected > 10_000

    /**
     * Text fields default to empty strings, and the update logic treats an empty string as not
     * recorded yet.
     */
    data class PoiStatistics(
        var poiType: String = "",
        var positionPoi: String = "",
        var appSettingAlarmDistance: Int = 0,
        var distanceInfo: String = "",
        var distanceAlarm: String = "",
        var distanceMinimum: Double = 0.0,
        var distanceReport: String = "",
        var speedInfo: String = "",
        var speedAlarm: String = "",
        var speedAtDistanceMinimum: String = "",
        var speedPostDetection: String = "",
        var speedLimitInfo: String = "",
        var speedLimitAlarm: String = "",
        var speedLimitAtDistanceMinimum: String = "",
        var speedLimitPostDetection: String = "",
        var speedLimitPoi: String = "",
        var reportType: String = "",
        var reportStatus: String = "",
        var reportSource: String = "",
        var roadSideReport: String = "",
        var reportAction: String = "",
        var durationConfirmable: Double = -1.0,
        var lastDetected: Long = Date().time
    )

    companion object
}
