/*
 * Records analytics about how a slow-moving traffic (congestion) detection develops as the user
 * approaches it. Each call to createSlowMovingStatistics picks the nearest congestion detection
 * and keeps one mutable record per congestion POI uuid. It fills that record with location, speed,
 * alarm settings and first-seen distances, and logs it only when the distance to the tail drops
 * into a lower distance bucket. updateDeviceType and updateWayId supply state that later calls
 * read. The peripheral picks which alarm tone is checked, and the way id goes into whichever
 * record is current, so it is dropped whenever that record is replaced.
 */
package com.solnoria.data

import android.content.Context
import com.solnoria.FeatureToggleRouter
import com.solnoria.PoiUiEvent
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.ext.metersPerSecondToKmH
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.geospatial.types.way.Way
import com.solnoria.logging.AnalyticsTopic
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_detector.detector.PoiDetection
import com.solnoria.poi_view_model.AlarmSettingsPoiViewModel
import com.solnoria.tone.PhoneTone
import com.solnoria.tone.UserTones.SolnoriaDriveTone
import com.solnoria.tone.UserTones.SolnoriaEvijaTone
import com.solnoria.tone.UserTones.SolnoriaLucidTone
import com.solnoria.tone.UserTones.SolnoriaOnePlusTone
import com.solnoria.tone.UserTones.SolnoriaTitanTone
import com.solnoria.utility.Preferences
import com.solnoria.utility.toUtcIso8601Timestamp
import com.solnoria.utility.toWktFormat
import java.text.SimpleDateFormat
import java.util.Locale

class SlowMovingDetectionStatistics(
    private val logger: Logger,
    private val preferences: Preferences,
    private val context: Context,
    private val featureToggleRouter: FeatureToggleRouter
) {

    /**
     * Mutable record reused across events for the same POI; -1 marks distances and readings that
     * have not been filled in yet, so the first-seen distances can be captured once and then kept.
     */
    data class SlowMovingDetectionStatisticsData(
        var poiUuid: String = "",
        var poiVersion: Int? = 0,
        var congestionSpeed: Int = 0,
        var distanceToCongestionTail: Int = 0,
        var location: String = "",
        var locationAccuracy: Int = -1,
        var locationHeading: Int = -1,
        var locationSpeed: Int = 0,
        var locationTimestamp: String = "",
        var locationTimestampUtc: String = "",
        var distanceOfInfoDetection: Int = -1,
        var distanceOfAlarmDetection: Int = -1,
        var featureFlagEnabled: Boolean = false,
        var tailbackAlarmEnabled: Boolean = false,
        var tailbackAlarmTime: Int = 25,
        var alarmSoundEnabled: Boolean = false,
        var distanceWhenPresentedToUser: Int = -1,
        var wayId: String? = null,
        var isContinuationOfCongestion: Boolean = false,
        var congestionPoiIdAtUserLocation: String = "",
        var detectionStrategy: String = "",
    ) {
        /**
         * Flattens the record into string pairs for the analytics event; deviceType is the
         * peripheral's model number or empty without one, and a null poiVersion or wayId becomes
         * the text "null" through toString.
         */
        fun mapStatisticsValues(solnoriaPeripheralInformation: SolnoriaPeripheralInformation?): Map<String, String> {
            val deviceType =
                solnoriaPeripheralInformation?.modelNumber ?: ""
            return buildMap {
                put("deviceType", deviceType)
                put("poiUuid", poiUuid)
                put("poiVersion", poiVersion.toString())
                put("congestionSpeed", congestionSpeed.toString())
                put("distanceToCongestionTail", distanceToCongestionTail.toString())
                put("location", location)
                put("locationAccuracy", locationAccuracy.toString())
                put("locationHeading", locationHeading.toString())
                put("locationSpeed", locationSpeed.toString())
                put("locationTimestamp", locationTimestamp)
                put("locationTimestampUtc", locationTimestampUtc)
                put("distanceOfInfoDetection", distanceOfInfoDetection.toString())
                put("distanceOfAlarmDetection", distanceOfAlarmDetection.toString())
                put("featureFlagEnabled", featureFlagEnabled.toString())
                put("tailbackAlarmEnabled", tailbackAlarmEnabled.toString())
                put("tailbackAlarmTime", tailbackAlarmTime.toString())
                put("alarmSoundEnabled", alarmSoundEnabled.toString())
                put("distanceWhenPresentedToUser", distanceWhenPresentedToUser.toString())
                put("wayId", wayId.toString())
                put("isContinuationOfCongestion", isContinuationOfCongestion.toString())
                put("congestionPoiIdAtUserLocation", congestionPoiIdAtUserLocation)
                put("detectionStrategy", detectionStrategy)
            }
        }
    }

    /**
     * Created once for the CONGESTION type and read on every event for the alarm toggle, warning
     * time and tones.
     */
    private val alarmSettingsPoiViewModel: AlarmSettingsPoiViewModel =
        AlarmSettingsPoiViewModel(
            context, PoiType.CONGESTION
        )

    private var slowMovingDetectionStatisticsData = SlowMovingDetectionStatisticsData()
    private var solnoriaPeripheralInformation: SolnoriaPeripheralInformation? = null
    /**
     * Uuid of the congestion POI the current record belongs to; null means no congestion is being
     * tracked, so the next one seen always counts as new.
     */
    private var currentCongestionDetectionPoiId: String? = null
    /**
     * Distance bucket of the last logged event for the current POI; null means nothing has been
     * logged for it yet.
     */
    private var lastLoggedDistanceBucket: Int? = null

    fun createSlowMovingStatistics(poiUiEvent: PoiUiEvent) {

        // Returns before touching any state, so toggling analytics off leaves the current record
        // as it was.
        if (!featureToggleRouter.isAppAnalyticsSlowMovingTrafficDetectionEnabled) return
        val appConfiguration = preferences.appConfiguration
        val logIntervalDistanceMeters =
            appConfiguration?.analytics?.tailbackWarningDetectionConfiguration?.logIntervalDistanceMeters
        val deviceType = solnoriaPeripheralInformation?.deviceType
        // A missing or non-positive interval turns logging off entirely, which also keeps the
        // bucket division below from dividing by zero.
        if (logIntervalDistanceMeters == null || logIntervalDistanceMeters <= 0) return

        val activePoiDetection = poiUiEvent.poiDetection

        // Re-sorts by distance whatever the incoming order, so detections at 800 m and 300 m yield
        // the 300 m one; other POI types are ignored.
        val congestionDetection = poiUiEvent.sortedActiveDetections
            .sortedBy { it.distanceMeters }
            .firstOrNull { it.poi.type == PoiType.CONGESTION }

        val poi = congestionDetection?.poi
        // Without a congestion detection that has a speed, the state is reset, so meeting the
        // same POI again starts a fresh record.
        if (congestionDetection == null ||
            poi?.congestionSpeed == null
        ) {
            currentCongestionDetectionPoiId = null
            slowMovingDetectionStatisticsData = SlowMovingDetectionStatisticsData()
            return
        }

        // A different POI starts a new record and clears the bucket, so the first event for it is
        // always logged.
        if (poi.uuid != currentCongestionDetectionPoiId) {
            slowMovingDetectionStatisticsData = SlowMovingDetectionStatisticsData()
            lastLoggedDistanceBucket = null
            currentCongestionDetectionPoiId = poi.uuid
        }
        with(slowMovingDetectionStatisticsData) {
            this.poiUuid = poi.uuid
            this.poiVersion = poi.version

            // Converted from m/s to km/h and truncated, e.g. 5 m/s gives 18.
            this.congestionSpeed = poi.congestionSpeed?.metersPerSecondToKmH?.toInt() ?: 0
            this.distanceToCongestionTail = congestionDetection.distanceMeters.toInt()
            this.location = poiUiEvent.gpsLocation.backingLocation.toWktFormat()
            this.locationAccuracy = poiUiEvent.gpsLocation.backingLocation.accuracy.toInt()
            this.locationHeading = poiUiEvent.gpsLocation.backingLocation.bearing.toInt()
            this.locationSpeed = poiUiEvent.gpsLocation.backingLocation.speed.metersPerSecondToKmH.toInt()
            this.congestionPoiIdAtUserLocation =
                if (congestionDetection.distanceMeters == 0.0) poi.uuid else ""
            this.isContinuationOfCongestion = poiUiEvent.isContinuationOfOtherDetection

            val locationTime = poiUiEvent.gpsLocation.timestamp
            val millis = locationTime.time
            // Formatted with SimpleDateFormat in the device's default time zone and without an
            // offset; falls back to the timestamp's own text when the time is null.
            this.locationTimestamp = millis?.let {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH).format(it)
            } ?: locationTime.toString()

            this.locationTimestampUtc = millis.time.toUtcIso8601Timestamp()

            // Only the first ALARM distance per record is kept, because the -1 sentinel is
            // replaced once and never restored until the record is recreated.
            if (congestionDetection.detectionType == DetectionType.ALARM) {
                if (this.distanceOfAlarmDetection == -1) {
                    this.distanceOfAlarmDetection = congestionDetection.distanceMeters.toInt()
                }
            }
            // Same capture-once rule for the first INFO distance.
            if (congestionDetection.detectionType == DetectionType.INFO) {
                if (this.distanceOfInfoDetection == -1) {
                    this.distanceOfInfoDetection = congestionDetection.distanceMeters.toInt()
                }
            }

            this.featureFlagEnabled = featureToggleRouter.isSlowMovingTrafficEnabled
            this.tailbackAlarmEnabled = alarmSettingsPoiViewModel.poiTypeEnabled
            this.tailbackAlarmTime = alarmSettingsPoiViewModel.secondsBeforeAlarm
            // Without a known peripheral the phone's own alarm tone decides
            this.alarmSoundEnabled = when (deviceType) {
                DeviceType.SolnoriaMc, DeviceType.SolnoriaOne ->
                    alarmSettingsPoiViewModel.getAlarmTone(DeviceType.SolnoriaOne) != SolnoriaDriveTone.None
                DeviceType.SolnoriaDrive ->
                    alarmSettingsPoiViewModel.getAlarmTone(DeviceType.SolnoriaDrive) != SolnoriaDriveTone.None
                DeviceType.SolnoriaTitan ->
                    alarmSettingsPoiViewModel.getAlarmTone(DeviceType.SolnoriaTitan) != SolnoriaTitanTone.None
                DeviceType.SolnoriaEvija ->
                    alarmSettingsPoiViewModel.getAlarmTone(DeviceType.SolnoriaEvija) != SolnoriaEvijaTone.None
                DeviceType.SolnoriaOnePlus ->
                    alarmSettingsPoiViewModel.getAlarmTone(DeviceType.SolnoriaOnePlus) != SolnoriaOnePlusTone.None
                DeviceType.SolnoriaLucid ->
                    alarmSettingsPoiViewModel.getAlarmTone(DeviceType.SolnoriaLucid) != SolnoriaLucidTone.None
                else -> alarmSettingsPoiViewModel.phoneTone.tone != PhoneTone.Tone.NONE
            }

            // Exhaustive over the strategy enum, so adding a strategy makes this fail to compile
            // until a label is given.
            this.detectionStrategy = when (congestionDetection.detectionStrategy) {
                PoiDetection.DetectionStrategy.CLASSIC -> "classic"
                PoiDetection.DetectionStrategy.ROAD_NETWORK -> "roadNetwork"
            }
        }

        // Stores the distance at which this congestion first became the event's presented
        // detection, once per record.
        if (activePoiDetection == congestionDetection && slowMovingDetectionStatisticsData.distanceWhenPresentedToUser == -1)
            slowMovingDetectionStatisticsData.distanceWhenPresentedToUser =
                congestionDetection.distanceMeters.toInt()

        // Integer division groups distances into buckets, e.g. with a 100 m interval a tail at 450
        // m is bucket 4, at 420 m still 4, at 399 m bucket 3.
        val currentBucket =
            slowMovingDetectionStatisticsData.distanceToCongestionTail / logIntervalDistanceMeters

        // Logs only when the bucket strictly decreases, so staying in the same bucket or moving
        // away produces no event.
        lastLoggedDistanceBucket?.let { last ->
            if (currentBucket >= last) return
        }

        logger.logEventWithAppData(
            AnalyticsTopic.SlowMovingTrafficDetection,
            slowMovingDetectionStatisticsData.mapStatisticsValues(solnoriaPeripheralInformation),
            includeAppInstallationUUID = true
        )

        // Updated only after logging, so skipped events never move the threshold.
        lastLoggedDistanceBucket = currentBucket
    }


    /**
     * Takes effect from the next event; until then the previous peripheral, or none, decides
     * deviceType and the alarm-sound check.
     */
    fun updateDeviceType(solnoriaPeripheralInformation: SolnoriaPeripheralInformation) {
        this.solnoriaPeripheralInformation = solnoriaPeripheralInformation
    }

    /**
     * Writes into the current record only, so the value is lost when a new POI or a missing
     * congestion replaces the record, and it stays until then.
     */
    fun updateWayId(way: Way) {
        slowMovingDetectionStatisticsData.wayId = way.wayId
    }
}
