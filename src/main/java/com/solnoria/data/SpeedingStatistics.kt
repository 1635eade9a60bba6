/*
 * Turns a stream of GPS fixes into per-speed-limit driving statistics and, at trip end, reports
 * them as one analytics event. The public entry point for fixes gates on trip state, units and a
 * 20 km/h start threshold, then passes the fix to a private overload. That overload keeps one open
 * bucket for the current speed limit and three open sub-segments: speeding, not slow-moving and
 * not stopped. Each sub-segment is closed and saved into the bucket when its condition stops
 * holding. Speed limits arrive separately through updateSpeedLimit, and trip status drives start
 * and termination; all accumulated state is cleared inside the geocoder callback at termination.
 */
package com.solnoria.data

import android.content.Context
import android.location.Location
import com.solnoria.FeatureToggleRouter
import com.solnoria.TripStatus
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.data.triphistory.TripHistoryRoadTypeInformation
import com.solnoria.data.triphistory.TripHistorySpeedingInfo
import com.solnoria.data.triphistory.TripHistoryWithoutSlowMovingData
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.logging.AnalyticsTopic
import com.solnoria.logging.Logger
import com.solnoria.ui.settingsalarm.AdvisorySpeedLimitSettingEnum
import com.solnoria.utility.Preferences
import com.solnoria.utility.SpeedViewModel
import com.solnoria.utility.isProd
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import unnamed.ErrorReporter2
import java.util.UUID
import kotlinx.serialization.json.Json

/**
 * Holds mutable per-trip state with no synchronisation, so fixes, speed-limit updates and trip
 * status changes are assumed to arrive on one thread.
 */
class SpeedingStatistics(
    private val context: Context,
    private val preferences: Preferences,
    private val logger: Logger,
    private val featureToggleRouter: FeatureToggleRouter,
    private val zoneId: ZoneId = ZoneId.systemDefault(),
    private val geocoder: ISolnoriaGeocoder = SolnoriaGeocoder(context, logger)
) {
    companion object

    /**
     * One entry per speed-limit bucket in the reported JSON list; every number is rounded with
     * roundToInt, so fractions of .6 and above round up.
     */
    @Serializable
    data class RoadAndSpeedingInfo(
        val speedLimit: Int,
        val distanceInMeters: Int,
        val durationInSeconds: Int,
        val averageSpeedKmh: Int,
        val combinedSpeeding: CombinedSpeeding,
        val withoutSlowMovingData: WithoutSlowMovingData,
        val withoutStoppedData: WithoutStoppedData,
    )

    /**
     * Totals over the speeding episodes kept for a bucket; maximumSpeedKmh is the highest fix
     * speed seen in any of them.
     */
    @Serializable
    data class CombinedSpeeding(
        val averageSpeedKmh: Int,
        val distanceInMeters: Int,
        val durationInSeconds: Int,
        val maximumSpeedKmh: Int
    )

    /**
     * Totals over stretches driven faster than the slow-moving threshold, which is about 60% of
     * the limit.
     */
    @Serializable
    data class WithoutSlowMovingData(
        val averageSpeedKmh: Int,
        val distanceInMeters: Int,
        val durationInSeconds: Int
    )

    /**
     * Totals over stretches driven faster than 5 km/h.
     */
    @Serializable
    data class WithoutStoppedData(
        val averageSpeedKmh: Int,
        val distanceInMeters: Int,
        val durationInSeconds: Int
    )

    /**
     * Zero means no known limit; while it is zero no distance is added and every open segment is
     * closed at each fix.
     */
    private var currentSpeedLimit: Int = 0
    /**
     * The bucket being filled now; it is one of the entries in roadTypeInformations, not a
     * separate copy.
     */
    private var roadTypeInformation: TripHistoryRoadTypeInformation? = null
    /**
     * Open slow-moving segment; it is null when none is open.
     */
    private var roadTypeInformationWithoutSlowMovingData: TripHistoryWithoutSlowMovingData? = null
    /**
     * Open not-stopped segment; it shares its type with the slow-moving segment so that both can
     * go through finishAndSaveDataToRoadType.
     */
    private var roadTypeInformationWithoutStoppedData: TripHistoryWithoutSlowMovingData? = null
    /**
     * Holds one bucket per distinct speed limit; revisiting a limit reuses its bucket, so its
     * distance and duration add up over the whole trip.
     */
    private val roadTypeInformations: MutableList<TripHistoryRoadTypeInformation> = mutableListOf()
    private var startLocation: Location? = null
    private var lastLocation: Location? = null
    /**
     * Sent as deviceType and reset to empty when the trip's state is cleared.
     */
    private var deviceModelNumber: String = ""
    /**
     * Latches once any fix exceeds 20 km/h and stays set until termination is pending, so slower
     * fixes after that still count.
     */
    private var startKmhThresholdReached = false
    /**
     * Null until the first trip status arrives; only true lets fixes through.
     */
    private var tripStarted: Boolean? = null
    /**
     * Built at termination from roadTypeInformations and serialized into the event.
     */
    private val roadAndSpeedingInfo = mutableListOf<RoadAndSpeedingInfo>()
    private var roadTypeInformationSpeedingInfo: TripHistorySpeedingInfo? = null
    /**
     * The start instants stay at EPOCH until a segment opens; each is set from the fix time of the
     * fix that opened it.
     */
    private var roadTypeInformationStartTime = Instant.EPOCH
    /**
     * Time of the previous processed fix; every finish step measures up to it, not up to the
     * current fix.
     */
    private var lastLocationTime: Instant? = null
    private var roadTypeInformationSpeedingInfoStartTime = Instant.EPOCH
    private var roadTypeInformationWithoutSlowMovingDataStartTime = Instant.EPOCH
    private var roadTypeInformationWithoutStoppedDataStartTime = Instant.EPOCH

    /**
     * The ID persists in preferences, so it stays the same across trips and instances.
     */
    init {
        // Make sure the ID has been created.
        if (preferences.uniqueSpeedingId.isEmpty()) {
            preferences.uniqueSpeedingId = UUID.randomUUID().toString().lowercase()
        }
    }

    /**
     * Public entry for each fix. For example, 6 m/s is 21.6 km/h and latches the threshold. Fixes
     * are dropped while imperial units are on or before a trip has started.
     */
    fun updateSpeedingStatistics(location: Location) {
        if (!startKmhThresholdReached && (location.speed * 3.6) > 20) {
            startKmhThresholdReached = true
        }

        if (tripStarted == true && !preferences.useImperialUnits && startKmhThresholdReached) {
            // The first fix that passes the gate becomes the trip's start point for the country
            // check at termination.
            if (startLocation == null) {
                startLocation = location
            }

            // Passes the field value so that one fix is processed against one fixed limit.
            updateSpeedingStatistics(location, currentSpeedLimit)
        }
    }

    /**
     * Closes a sub-segment. Duration runs from its start to the previous fix, and the average is
     * distance over time in km/h. For example, 500 m over 50 s gives 36 km/h. A segment of zero
     * seconds is discarded, not saved.
     */
    private fun finishAndSaveDataToRoadType(
        dataObject: TripHistoryWithoutSlowMovingData,
        startTime: Instant,
        listToAddTo: MutableList<TripHistoryWithoutSlowMovingData>
    ) {
        val durationInSeconds =
            ChronoUnit.SECONDS.between(startTime, lastLocationTime)
        if (durationInSeconds > 0) {
            dataObject.durationInSeconds = durationInSeconds
            dataObject.averageSpeedKmh =
                (dataObject.distanceInMeters * 3.6) / durationInSeconds
            listToAddTo.add(dataObject)
        }
    }

    /**
     * Closes the current bucket and then every open sub-segment, so none can carry over into the
     * bucket for the next limit.
     */
    private fun finishRoadTypeInformation() {
        roadTypeInformation?.let {
            val durationInSeconds =
                ChronoUnit.SECONDS.between(roadTypeInformationStartTime, lastLocationTime)

            if (durationInSeconds > 0) {
                // Adds to the duration rather than replacing it, because a reused bucket sums all
                // its stretches. The average then uses the total distance over the total duration.
                it.duration += durationInSeconds
                it.averageSpeed = ((it.distance * 3.6) / it.duration)

                roadTypeInformationSpeedingInfo?.let { speedingInfo ->
                    speedingInfo.duration =
                        ChronoUnit.SECONDS.between(
                            roadTypeInformationSpeedingInfoStartTime,
                            lastLocationTime
                        )

                    speedingInfo.averageSpeed =
                        ((speedingInfo.distance * 3.6) / speedingInfo.duration)

                    // Keeps an episode only if it averaged more than 3 km/h over the limit and
                    // covered more than 100 m. For example, with a limit of 50, 150 m in 10 s is
                    // 54 km/h, which is kept.
                    if (speedingInfo.averageSpeed > it.speedLimit + 3 && speedingInfo.distance > 100) {
                        it.speedingInfo.add(speedingInfo)
                    }
                }

                roadTypeInformationSpeedingInfo = null

                roadTypeInformationWithoutSlowMovingData?.let { innerDataObject ->
                    finishAndSaveDataToRoadType(
                        innerDataObject,
                        roadTypeInformationWithoutSlowMovingDataStartTime,
                        it.withoutSlowMovingData
                    )
                }
                roadTypeInformationWithoutSlowMovingData = null

                roadTypeInformationWithoutStoppedData?.let { innerDataObject ->
                    finishAndSaveDataToRoadType(
                        innerDataObject,
                        roadTypeInformationWithoutStoppedDataStartTime,
                        it.withoutStoppedData
                    )
                }
                roadTypeInformationWithoutStoppedData = null
            }
        }
    }

    /**
     * Closes only the slow-moving segment; it does nothing if no bucket is open.
     */
    private fun finishSlowMovingData() {
        roadTypeInformation?.let { roadTypeInformation ->
            roadTypeInformationWithoutSlowMovingData?.let {
                finishAndSaveDataToRoadType(it, roadTypeInformationWithoutSlowMovingDataStartTime, roadTypeInformation.withoutSlowMovingData)
            }
            roadTypeInformationWithoutSlowMovingData = null
        }
    }

    /**
     * Applies the same keep rule as finishRoadTypeInformation, but runs only when the episode
     * lasted more than zero seconds. Otherwise the episode is dropped.
     */
    private fun finishSpeedingInfo() {
        roadTypeInformation?.let { roadTypeInformation ->
            roadTypeInformationSpeedingInfo?.let {
                val durationInSeconds =
                    ChronoUnit.SECONDS.between(
                        roadTypeInformationSpeedingInfoStartTime,
                        lastLocationTime
                    )

                if (durationInSeconds > 0) {
                    it.duration = durationInSeconds

                    it.averageSpeed = ((it.distance * 3.6) / durationInSeconds)

                    if (it.averageSpeed > roadTypeInformation.speedLimit + 3 && it.distance > 100) {
                        roadTypeInformation.speedingInfo.add(it)
                    }
                }
            }
            // Cleared even when the episode was not kept, so the next speeding fix starts a fresh
            // episode.
            roadTypeInformationSpeedingInfo = null
        }
    }

    private fun finishWithoutStoppedData() {
        roadTypeInformation?.let { roadTypeInformation ->
            roadTypeInformationWithoutStoppedData?.let {
                finishAndSaveDataToRoadType(it, roadTypeInformationWithoutStoppedDataStartTime, roadTypeInformation.withoutStoppedData)
            }

            roadTypeInformationWithoutStoppedData = null
        }
    }

    /**
     * Maps the advisory setting to the string used in the analytics event. It returns
     * "notApplicable" when the feature toggle is off, whatever the setting.
     */
    private fun getAdvisorySpeedLimitState(): String =
        if (!featureToggleRouter.isAdvisorySpeedLimitsSupportEnabled) {
            "notApplicable"
        } else when (preferences.advisorySpeedLimitAlarmSetting) {
            AdvisorySpeedLimitSettingEnum.OFF -> "off"
            AdvisorySpeedLimitSettingEnum.SHOW -> "show"
            AdvisorySpeedLimitSettingEnum.SHOW_AND_ALERT -> "showAndAlert"
        }

    /**
     * Looks the bucket up by currentSpeedLimit, so it must be called after that field holds the
     * new limit.
     */
    private fun getOrCreateRoadTypeInformation(): TripHistoryRoadTypeInformation {
        return roadTypeInformations.firstOrNull { it.speedLimit == currentSpeedLimit }
            ?: TripHistoryRoadTypeInformation(
                speedLimit = currentSpeedLimit,
                speedingInfo = mutableListOf(),
            ).also { roadTypeInformations.add(it) }
    }

    /**
     * Subtracts the truncated 40% of the limit. For example, 50 gives 50 - 20 = 30, and 55 gives
     * 55 - 22 = 33. Any limit of 1 or more gives a positive result, so only a zero or negative
     * limit is reported, and that returns 0.
     */
    private fun getSlowMovingSpeedThreshold(speedLimit: Int): Int {
        return (speedLimit - (speedLimit * 0.4).toInt()).let {
            if (it > 0) {
                it
            } else {
                ErrorReporter2.report("Invalid speed limit: $speedLimit")
                0
            }
        }
    }

    enum class TimeSegment {
        RUSH_HOUR,
        WEEKDAYS_DAY_HOUR,
        NIGHT_HOUR,
        WEEKEND_DAY_HOUR
    }

    /**
     * Classifies the local time of the last fix in zoneId, or of now if no fix has been processed.
     */
    private fun getTimeSegment(): TimeSegment {
        val localDateTime = LocalDateTime.ofInstant(lastLocationTime ?: Instant.now(), zoneId)
        val dayOfWeek = localDateTime.dayOfWeek

        // Weekends have no rush hour. For example, Saturday 08:00 is WEEKEND_DAY_HOUR, and 00:00
        // to 05:59 is NIGHT_HOUR.
        if (dayOfWeek == DayOfWeek.SATURDAY || dayOfWeek == DayOfWeek.SUNDAY) {
            return when {
                localDateTime.hour in 6..23 -> TimeSegment.WEEKEND_DAY_HOUR
                else -> TimeSegment.NIGHT_HOUR
            }
        } else {
            when {
                // On weekdays the rush hour is checked first, so 07:00 to 08:59 and 15:00 to 16:59
                // take priority over the day range. For example, Wednesday 16:30 is RUSH_HOUR.
                localDateTime.hour == 7 || localDateTime.hour == 8 || localDateTime.hour == 15 || localDateTime.hour == 16 -> return TimeSegment.RUSH_HOUR
                localDateTime.hour in 6..23 -> return TimeSegment.WEEKDAYS_DAY_HOUR
            }
        }

        // This is reached on weekdays between 00:00 and 05:59.
        return TimeSegment.NIGHT_HOUR
    }

    /**
     * Rounds up only when the fraction is 0.6 or more. For example, 12.6 gives 13 and 12.59 gives
     * 12.
     */
    private fun roundToInt(number: Double): Int {
        val floorValue = number.toInt()

        return if (number - floorValue >= 0.6) {
            return floorValue + 1 // Round up to the next integer
        } else {
            return floorValue // Keep it rounded down
        }
    }

    /**
     * The fix that opens a segment adds no distance, so the step from the previous fix is not
     * counted in the segment. Later fixes add the step from lastLocation.
     */
    private fun updateOrCreateSlowMovingData(location: Location) {
        roadTypeInformationWithoutSlowMovingData?.let { roadTypeInformationWithoutSlowMovingData ->
            lastLocation?.let { roadTypeInformationWithoutSlowMovingData.distanceInMeters += location.distanceTo(it) }
        }

        if (roadTypeInformationWithoutSlowMovingData == null) {
            roadTypeInformationWithoutSlowMovingData = TripHistoryWithoutSlowMovingData()
            roadTypeInformationWithoutSlowMovingDataStartTime = Instant.ofEpochMilli(location.time)
        }
    }

    private fun updateOrCreateSpeedingInfo(location: Location) {
        roadTypeInformationSpeedingInfo?.let {
            lastLocation?.let { lastLocation -> it.distance += location.distanceTo(lastLocation) }

            // Location.speed is in m/s, so it is multiplied by 3.6 and the maximum is kept in
            // km/h.
            if (it.maximumSpeed < (location.speed * 3.6)) {
                it.maximumSpeed = location.speed * 3.6
            }
        }

        if (roadTypeInformationSpeedingInfo == null) {
            roadTypeInformationSpeedingInfo = TripHistorySpeedingInfo()
            roadTypeInformationSpeedingInfoStartTime = Instant.ofEpochMilli(location.time)
        }
    }

    /**
     * Works the same way as the slow-moving segment, but with a fixed threshold of 5 km/h, applied
     * by the caller.
     */
    private fun updateOrCreateWithoutStoppedData(location: Location) {
        roadTypeInformationWithoutStoppedData?.let { roadTypeInformationWithoutStoppedData ->
            lastLocation?.let { roadTypeInformationWithoutStoppedData.distanceInMeters += location.distanceTo(it) }
        }

        if (roadTypeInformationWithoutStoppedData == null) {
            roadTypeInformationWithoutStoppedData = TripHistoryWithoutSlowMovingData()
            roadTypeInformationWithoutStoppedDataStartTime = Instant.ofEpochMilli(location.time)
        }
    }

    /**
     * The order matters here. The bucket switch comes first, so the old bucket closes at the
     * previous fix's time. Then come the distance and the three segments. lastLocation and
     * lastLocationTime are updated last, so every finish call in this pass still sees the previous
     * fix.
     */
    private fun updateSpeedingStatistics(location: Location, currentSpeedLimit: Int) {
        // A change of limit closes the old bucket and starts or resumes the bucket for the new
        // limit at this fix's time. A limit of 0 never opens a bucket.
        if ((roadTypeInformation == null || roadTypeInformation!!.speedLimit != currentSpeedLimit) && currentSpeedLimit != 0) {
            finishRoadTypeInformation()
            roadTypeInformationStartTime = Instant.ofEpochMilli(location.time)
            this.roadTypeInformation = getOrCreateRoadTypeInformation()
        }

        // The step from the previous fix is credited to the current bucket, so on a change of
        // limit it goes to the new bucket.
        if (currentSpeedLimit != 0) roadTypeInformation?.let { roadTypeInformation -> lastLocation?.let { roadTypeInformation.distance += location.distanceTo(it) } }

        // For example, with a limit of 50, 14 m/s is 50.4 km/h, which is speeding. Any slower fix
        // closes the open episode.
        if ((location.speed * 3.6) > currentSpeedLimit && currentSpeedLimit != 0) {
            // Driving at a speed above the limit
            updateOrCreateSpeedingInfo(location)
        } else {
            finishSpeedingInfo()
        }

        // For example, with a limit of 50, fixes above 30 km/h keep the slow-moving segment open.
        if (currentSpeedLimit != 0 && ((location.speed * 3.6) > getSlowMovingSpeedThreshold(currentSpeedLimit))) {
            updateOrCreateSlowMovingData(location)
        } else {
            finishSlowMovingData()
        }

        if (currentSpeedLimit != 0 && ((location.speed * 3.6) > 5)) {
            updateOrCreateWithoutStoppedData(location)
        } else {
            finishWithoutStoppedData()
        }

        // When the limit is unknown the bucket is closed and dropped. The calls above have already
        // closed its sub-segments into it.
        if (currentSpeedLimit == 0) {
            finishRoadTypeInformation()
            roadTypeInformation = null
        }

        lastLocation = location

        lastLocationTime = Instant.ofEpochMilli(location.time)
    }

    /**
     * Only the model number is kept, for the next termination event.
     */
    fun setDevice(solnoriaPeripheralInformation: SolnoriaPeripheralInformation) {
        this.deviceModelNumber = solnoriaPeripheralInformation.modelNumber
    }

    /**
     * Stores the integer that SpeedViewModel yields for the way's limit. The bucket changes only
     * when the next gated fix is processed.
     */
    fun updateSpeedLimit(waySpeedLimit: Double) {
        SpeedViewModel(
            context,
            waySpeedLimit
        ).speedIntegerRoundForSpeedLimit.let {
            currentSpeedLimit = it
        }
    }

    fun updateTripStatistics(tripStatus: TripStatus) {
        when (tripStatus) {
            is TripStatus.TripStarted -> {
                tripStarted = true
            }

            // The start latch is reset here, so the next trip must again exceed 20 km/h before
            // recording begins.
            TripStatus.TripTerminationPending -> {
                startKmhThresholdReached = false

                if (tripStarted == true) {
                    // Closes the open bucket and its segments before aggregating, so the last
                    // stretch is counted.
                    finishRoadTypeInformation()

                    // Each bucket becomes one RoadAndSpeedingInfo. Its averages are weighted by
                    // distance, and with no distance the average is 0.0. For example, 1000 m at 40
                    // and 3000 m at 60 give 220000 / 4000 = 55 km/h.
                    roadTypeInformations.forEach { roadTypeInformation ->
                        val withoutSlowMovingDataAvgSpeed: Double
                        val withoutSlowMovingDataDistance =
                            roadTypeInformation.withoutSlowMovingData.sumOf { it.distanceInMeters }
                        withoutSlowMovingDataAvgSpeed = if (withoutSlowMovingDataDistance > 0) {
                            val sumDistanceTimesSpeed =
                                roadTypeInformation.withoutSlowMovingData.sumOf {
                                    it.distanceInMeters * it.averageSpeedKmh
                                }
                            (sumDistanceTimesSpeed / withoutSlowMovingDataDistance)
                        } else {
                            0.0
                        }

                        val withoutStoppedDataAvgSpeed: Double
                        val withoutStoppedDataDistance =
                            roadTypeInformation.withoutStoppedData.sumOf { it.distanceInMeters }
                        withoutStoppedDataAvgSpeed = if (withoutStoppedDataDistance > 0) {
                            val sumDistanceTimesSpeed =
                                roadTypeInformation.withoutStoppedData.sumOf {
                                    it.distanceInMeters * it.averageSpeedKmh
                                }
                            (sumDistanceTimesSpeed / withoutStoppedDataDistance)
                        } else {
                            0.0
                        }

                        val averageSpeedCombined: Double
                        val totalDistanceCombined = roadTypeInformation.speedingInfo.sumOf { it.distance }
                        averageSpeedCombined = if (totalDistanceCombined > 0) {
                            val sumDistanceTimesSpeed =
                                roadTypeInformation.speedingInfo.sumOf { it.distance * it.averageSpeed }
                            (sumDistanceTimesSpeed / totalDistanceCombined)
                        } else {
                            0.0
                        }

                        // maxOf would throw on an empty list, so buckets with no kept episode
                        // report all zeros.
                        val combinedSpeeding = if (roadTypeInformation.speedingInfo.isNotEmpty()) {
                            CombinedSpeeding(
                                roundToInt(averageSpeedCombined),
                                roundToInt(totalDistanceCombined),
                                roundToInt(roadTypeInformation.speedingInfo.sumOf { it.duration }.toDouble()),
                                roundToInt(roadTypeInformation.speedingInfo.maxOf { it.maximumSpeed })
                            )
                        } else {
                            CombinedSpeeding(0, 0, 0, 0)
                        }

                        val withoutSlowMovingData = if (roadTypeInformation.withoutSlowMovingData.isNotEmpty()) {
                            WithoutSlowMovingData(
                                roundToInt(withoutSlowMovingDataAvgSpeed),
                                roundToInt(roadTypeInformation.withoutSlowMovingData.sumOf { it.distanceInMeters }),
                                roundToInt(roadTypeInformation.withoutSlowMovingData.sumOf { it.durationInSeconds }.toDouble()),
                            )
                        } else {
                            WithoutSlowMovingData(0, 0, 0)
                        }

                        val withoutStoppedData = if (roadTypeInformation.withoutStoppedData.isNotEmpty()) {
                            WithoutStoppedData(
                                roundToInt(withoutStoppedDataAvgSpeed),
                                roundToInt(roadTypeInformation.withoutStoppedData.sumOf { it.distanceInMeters }),
                                roundToInt(roadTypeInformation.withoutStoppedData.sumOf { it.durationInSeconds }.toDouble()),
                            )
                        } else {
                            WithoutStoppedData(0, 0, 0)
                        }

                        val roadAndSpeedingInfo = RoadAndSpeedingInfo(
                            roadTypeInformation.speedLimit,
                            roundToInt(roadTypeInformation.distance),
                            roundToInt(roadTypeInformation.duration.toDouble()),
                            roundToInt(roadTypeInformation.averageSpeed),
                            combinedSpeeding,
                            withoutSlowMovingData,
                            withoutStoppedData
                        )

                        roadAndSpeedingInfo.let {
                            this.roadAndSpeedingInfo.add(
                                it
                            )
                        }
                    }

                    // Reads the allowed relative speeding for speed-limited roads, with 0.8333334f
                    // as the default, and reports SpeedViewModel's rounded value as
                    // alertTriggerSpeed.
                    val speedViewModel =
                        SpeedViewModel(
                            context,
                            preferences.getAlarmAllowedRelativeSpeeding(
                                PoiType.SPEED_LIMITED_ROAD,
                                0.8333334f
                            ).toDouble()
                        )

                    // The event is logged only when the callback reports both the start and the
                    // last location in country code "DK". The state is cleared in this callback
                    // whatever the result.
                    geocoder.areLocationsInCountryCode(startLocation, lastLocation, "DK") { areLocationsInDenmark ->
                        if (areLocationsInDenmark) {
                            val eventName = AnalyticsTopic.SpeedingStats
                            // Every value is a string; the bucket list is encoded as a JSON array.
                            val eventProperties = mapOf(
                                "speedingInfo" to Json.encodeToString(
                                    ListSerializer(RoadAndSpeedingInfo.serializer()),
                                    roadAndSpeedingInfo
                                ),
                                "alertTriggerSpeed" to speedViewModel.speedIntegerRound.toString(),
                                "speedAssistantEnabled" to (featureToggleRouter.isSpeedLimitsSupportEnabled && preferences.getPoiTypeEnabled(
                                    PoiType.SPEED_LIMITED_ROAD
                                )).toString(),
                                "deviceType" to deviceModelNumber,
                                "uniqueSpeedingId" to preferences.uniqueSpeedingId,
                                "timeSegment" to getTimeSegment().name,
                                "isPremium" to featureToggleRouter.isSpeedLimitsSupportEnabled.toString(),
                                "advisorySpeedLimitState" to getAdvisorySpeedLimitState()
                            )

                            // The third argument is true whenever isProd() returns false.
                            logger.logEvent(eventName, eventProperties, !isProd())
                        }

                        // Clear state variables
                        this.roadTypeInformation = null
                        roadTypeInformationSpeedingInfo = null
                        roadTypeInformationWithoutSlowMovingData = null
                        roadTypeInformationWithoutStoppedData = null
                        currentSpeedLimit = 0
                        deviceModelNumber = ""
                        roadTypeInformations.clear()
                        // This refers to the class-level list. The local value of the same name
                        // exists only inside the forEach above.
                        roadAndSpeedingInfo.clear()
                        lastLocation = null
                        startLocation = null
                    }
                }

                // Set right after the geocoder call returns, so fixes are ignored until the next
                // TripStarted.
                tripStarted = false
            }
            is TripStatus.TripStopped -> {
            }
        }
    }
}
