/*
 * Collects per-trip analytics from location fixes, peripheral battery reports, navigation state
 * changes and trip status events, and logs them as one string map when a trip stops. A TripStarted
 * status resets the accumulated TripStatistics, samples the phone battery level, start time and
 * power-save mode, and sets tripStarted, which gates the location and peripheral battery updates.
 * Each location fix then adds to the distance, speed, driving-time and update-interval figures and
 * stores the latest point, which later becomes the destination. On TripStopped, provided an origin
 * fix exists, the end values, duration and average speed are filled in and any open navigation
 * segment is closed. The event is sent from the geocoder callback once the destination country is
 * set, merged with device statistics and screen-view totals.
 */
package com.solnoria.data

import android.content.Context
import android.location.Location
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager

import com.solnoria.TripStatus
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.geospatial.DistanceCalculator
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.logging.AnalyticsTopic
import com.solnoria.logging.Logger
import com.solnoria.routing.NavigationManager

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.Clock
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Locale

import kotlin.math.roundToInt

/**
 * Manages the analytics for trips
 *
 * @property context Context
 * @property logger Logger
 */
class TripAnalyticsStatistics(private val logger: Logger, private val context: Context, private val clock: Clock = Clock.systemUTC(),
                                                private val zoneIdProvider: () -> ZoneId = { ZoneId.systemDefault() }, private val geocoder: ISolnoriaGeocoder = SolnoriaGeocoder(context, logger)) {
    private val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager

    private val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

    /**
     * Data class to represent the trip statistics
     *
     * @property startTime Trip start time
     * @property endTime Trip end time
     * @property duration Duration of trip in seconds
     * @property distance Distance of trip in meters
     * @property maxLocationUpdateInterval Maximum interval between location updates
     * @property phoneBatteryDelta Change in phone battery level during trip in percent
     * @property maxSpeedKmh Maximum speed of trip in kilometers per hour
     * @property approxOrigin Approximate origin location of trip
     * @property approxDestination Approximate destination location of trip
     * @property deviceBatteryLevelStart Battery level of device at the start of trip
     * @property deviceBatteryLevelEnd Battery level of device at the end of trip
     * @property tripId Unique identifier of trip
     * @property durationDriving Duration of driving in seconds
     * @property averageSpeed Average speed of trip in kilometers per hour
     * @property timeToMinSpeed Time taken for each trip to reach the minimum speed in seconds
     * @property navigationDuration Duration navigation mode is active in seconds
     */
    data class TripStatistics(
        var startTime: LocalDateTime? = null,
        var endTime: LocalDateTime? = null,
        var duration: String = "",
        var distance: Double = 0.0,
        var maxLocationUpdateInterval: Double = 0.0,
        var phoneBatteryDelta: String = "",
        var maxSpeedKmh: String = "0",
        var approxOrigin: String = "",
        var approxDestination: String = "",
        var deviceBatteryLevelStart: String = "",
        var deviceBatteryLevelEnd: String = "",
        var deviceBatteryVoltageStart: String = "",
        var deviceBatteryVoltageEnd: String = "",
        var deviceTemperatureStart: String = "",
        var deviceTemperatureEnd: String = "",
        var tripId: String = "",
        var durationDriving: Double = 0.0,
        var averageSpeed: String = "",
        var timeToMinSpeed: Int = -1,
        var originCountry: String = "",
        var destinationCountry: String = "",
        var navigationDuration: Int = 0,
        var powerSaveModeAtStart: Boolean = false,
    )

    // Previous fix in degrees, used as the start of the next distance segment and as the
    // destination at stop; these are not reset when a new trip starts.
    private var lastLatitudePoint = 0.0
    private var lastLongitudePoint = 0.0

    // Non-null while a navigation segment is open; not cleared on TripStarted, so navigation that
    // began before the trip is counted from its own start.
    private var navigationStartTime: Instant? = null
    // Time of the last fix above 5 km/h; null means no such fix yet in this trip.
    private var lastDrivingTime: Instant? = null
    // Null until the first TripStarted; the update methods run whenever it is non-null, so they
    // stay active after a stop sets it to false.
    private var tripStarted: Boolean? = null
    // Timestamp in milliseconds of the previous fix; zero means no previous fix, so no interval is
    // measured.
    private var lastLocationTime: Long = 0

    // Phone battery percentage sampled at trip start, subtracted from the level at stop.
    private var phoneBatteryLevelAtTripStart = 0

    private var tripStatistics = TripStatistics()
    // Replaced wholesale by updateDeviceStatistics and appended to the logged map, where its
    // entries win over any same-named trip keys.
    private var deviceAnalyticsStatistics: Map<String, String> = mutableMapOf()

    private var countedPois: List<Poi> = mutableListOf()

    companion object {
        private const val TAG = "SolnoriaAppTripAnalyticsStatistics"
    }

    /**
     * Trip related statistics
     */
    private fun calculateLocationStatistics(location: Location) {
        // The first fix of a trip only records the origin; distance needs a previous point, so it
        // starts accumulating from the second fix.
        if (tripStatistics.approxOrigin.isEmpty()) {
            tripStatistics.approxOrigin = "${location.latitude.roundOffDecimal()},${
                location.longitude.roundOffDecimal()
            }"
        } else {
            // Degrees are converted to radians before the haversine call, which takes longitude
            // before latitude for each point.
            tripStatistics.distance += DistanceCalculator.haversineDistance(
                lastLongitudePoint * Math.PI / 180.0,
                lastLatitudePoint * Math.PI / 180.0,
                location.longitude * Math.PI / 180.0,
                location.latitude * Math.PI / 180.0
            )
        }

        // Location speed is in m/s and times 3.6 gives km/h, so 10 m/s becomes 36.0; the stored
        // maximum is a string and is parsed on every fix.
        if ((location.speed * 3.6) > tripStatistics.maxSpeedKmh.toFloat()) {
            tripStatistics.maxSpeedKmh = "${location.speed * 3.6}"
        }
        lastLatitudePoint = location.latitude
        lastLongitudePoint = location.longitude

        // Only fixes above 5 km/h count as driving; the time added runs from the previous such
        // fix, so slower fixes in between fall inside that interval.
        if ((location.speed * 3.6) > 5.0) {
            if (lastDrivingTime != null) {
                tripStatistics.durationDriving +=
                    lastDrivingTime!!.until(Instant.now(clock), ChronoUnit.MILLIS)
                        .toDouble() / 1000.0
            }
            lastDrivingTime = Instant.now(clock)
        }

        // Recorded once per trip: the first fix at 20 km/h or more stores whole seconds since
        // startTime, and -1 stays if that speed is never reached.
        if (tripStatistics.timeToMinSpeed == -1) {
            if ((location.speed * 3.6) >= 20.0) {
                // startTime is local time, so it is turned back into an instant with the zone
                // offset in force now before measuring up to the clock's current instant.
                tripStatistics.timeToMinSpeed = tripStatistics.startTime?.toInstant(
                    zoneIdProvider().rules.getOffset(
                        LocalDateTime.now()))?.until(
                    Instant.now(clock),
                    ChronoUnit.SECONDS
                )?.toInt()!!
            }
        }

        // Location times are in milliseconds, so an interval of 2345 ms becomes 2.345 s and is
        // stored truncated as 2.34.
        if (lastLocationTime != 0L) {
            val interval = location.time - lastLocationTime
            if (interval / 1000.0 > tripStatistics.maxLocationUpdateInterval) {
                tripStatistics.maxLocationUpdateInterval = (interval / 1000.0).roundOffDecimal()
            }
        }
        lastLocationTime = location.time
    }

    // Normalises a reading such as "23,5 C" to "23.5" by switching the decimal comma, dropping the
    // trailing unit and trimming the space.
    private fun getNumericTemperatureString(temperature: String) =
        temperature.replace(",", ".").removeSuffix("C").trim()


    // Closes a navigation segment still open at trip stop, adding its whole seconds so the logged
    // navigationDuration includes it.
    private fun handleNavigationDurationIfNavigationHasNotEndedBeforeTripHasStopped() {
        if (navigationStartTime != null) { // Check if navigation was still going on when the trip stopped
            tripStatistics.navigationDuration +=
                navigationStartTime!!.until(Instant.now(clock), ChronoUnit.SECONDS).toInt()

            navigationStartTime = null
        }
    }

    /**
     * Get the statistics in a map K/v pairs to log
     * @return Map<String, String> trip statistics as string values
     */
    private fun mapStatisticValues(): Map<String, String> {
        // Start and end times are truncated to the hour; a null time becomes the text "null"
        // through Kotlin's nullable toString.
        return mutableMapOf(
            "tripId" to tripStatistics.tripId,
            "startTime" to tripStatistics.startTime?.truncatedTo(ChronoUnit.HOURS).toString(),
            "endTime" to tripStatistics.endTime?.truncatedTo(ChronoUnit.HOURS).toString(),
            "duration" to tripStatistics.duration,
            "distance" to tripStatistics.distance.toString(),
            "maxLocationFrequencyMillis" to tripStatistics.maxLocationUpdateInterval.toString(),
            "phoneBatteryDelta" to tripStatistics.phoneBatteryDelta,
            "deviceBatteryLevelStart" to tripStatistics.deviceBatteryLevelStart,
            "deviceBatteryLevelEnd" to tripStatistics.deviceBatteryLevelEnd,
            "deviceBatteryVoltageStart" to  tripStatistics.deviceBatteryVoltageStart,
            "deviceBatteryVoltageEnd" to tripStatistics.deviceBatteryVoltageEnd,
            "deviceTemperatureStart" to tripStatistics.deviceTemperatureStart,
            "deviceTemperatureEnd" to tripStatistics.deviceTemperatureEnd,
            "durationDriving" to tripStatistics.durationDriving.roundToInt().toString(),
            "averageSpeed" to tripStatistics.averageSpeed,
            "phoneForegroundDuration" to ScreenViewAnalyticsStatistics.phoneTotalDurationOfScreenViewTime.toString(),
            "androidAutoForegroundDuration" to ScreenViewAnalyticsStatistics.carTotalDurationOfScreenViewTime.toString(),
            "navigationDuration" to tripStatistics.navigationDuration.toString(),
            "timeToMinSpeed" to tripStatistics.timeToMinSpeed.toString(),
            "landscapeDuration" to ScreenViewAnalyticsStatistics.phoneLandscapeOrientationDuration.toString(),
            "originCountry" to tripStatistics.originCountry,
            "destinationCountry" to tripStatistics.destinationCountry,
            "powerSaveModeStart" to tripStatistics.powerSaveModeAtStart.toString(),
            "deviceType" to "",
            "phoneModel" to Build.MODEL,
            "phoneManufacturer" to Build.MANUFACTURER
        ).plus(deviceAnalyticsStatistics).also {
            logger.information(TAG, "Created trip stats: $it")
        }
    }

    private fun Double.roundOffDecimal(): Double {
        val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.ROOT)).apply {
            roundingMode = RoundingMode.DOWN
        }
        return df.format(this).toDouble()
    }

    /**
     * Updates device battery metrics.
     */
    private fun updateDeviceBatteryStatistics(solnoriaPeripheralInformation: SolnoriaPeripheralInformation) {
        // For each metric the first update carrying a usable value fills the start field; every
        // later update writes the end field, even an invalid one such as -1 or an empty string.
        with(tripStatistics) {
            if (deviceBatteryLevelStart.isEmpty()
                && solnoriaPeripheralInformation.batteryLevel != -1
            ) {
                deviceBatteryLevelStart = "${solnoriaPeripheralInformation.batteryLevel}"
            } else {
                deviceBatteryLevelEnd = "${solnoriaPeripheralInformation.batteryLevel}"
            }

            // Voltage
            if (deviceBatteryVoltageStart.isEmpty()
                && solnoriaPeripheralInformation.batteryLevelMV.isNotEmpty()
            ) {
                // Only digit characters are kept, so a reading like "3700mV" is stored as "3700".
                deviceBatteryVoltageStart = solnoriaPeripheralInformation.batteryLevelMV.filter { it.isDigit() }
            }
            else {
                deviceBatteryVoltageEnd = solnoriaPeripheralInformation.batteryLevelMV.filter { it.isDigit() }
            }

            // Device Temperature
            if (deviceTemperatureStart.isEmpty()
                && solnoriaPeripheralInformation.temperature.isNotEmpty()
            ) {
                deviceTemperatureStart = getNumericTemperatureString(solnoriaPeripheralInformation.temperature)
            }
            else {
                deviceTemperatureEnd = getNumericTemperatureString(solnoriaPeripheralInformation.temperature)
            }
        }
    }

    // Ignores device battery updates until a trip has been started
    fun applyChangesForDeviceBatteryStatistics(solnoriaPeripheralInformation: SolnoriaPeripheralInformation) {
        // Runs the update whenever tripStarted is non-null, true or false.
        tripStarted?.let {
            updateDeviceBatteryStatistics(solnoriaPeripheralInformation)
        }
    }

    fun updateDeviceStatistics(deviceStatistics: DeviceAnalyticsStatistics.DeviceStatistics) {
        // Replaces the previous device map rather than merging into it.
        deviceAnalyticsStatistics = DeviceAnalyticsStatistics.mapDeviceStatisticValues(deviceStatistics)
    }

    fun updateLocationStatistics(location: Location) {
        // Gated the same way as battery updates; statistics use the trip state reset at the last
        // TripStarted.
        tripStarted?.let {
            calculateLocationStatistics(location = location)
            // The origin country is looked up from the point just stored, and a lookup is issued
            // on every fix until the callback fills the field.
            if (tripStatistics.originCountry.isEmpty()) {
                geocoder.getCountryCode(lastLatitudePoint, lastLongitudePoint) {
                    tripStatistics.originCountry = it
                }
            }
        }
    }

    fun updateNavigationTime(navigationState: NavigationManager.NavigationState) {
        // Two states to check to see how long the navigation is running for

        // If navigation goes on before the trip starts - trip calculation should include that time
        // Reset the variable after

        when (navigationState) {
            is NavigationManager.NavigationState.Navigating -> { // Navigation has begin
                // Repeated Navigating states keep the first start time instead of restarting the
                // segment.
                if (navigationStartTime == null) { // Check if it was empty before
                    navigationStartTime = Instant.now(clock)
                }
            }

            is NavigationManager.NavigationState.NotNavigating -> { // Navigation has stopped
                // Each finished segment adds whole seconds, truncated, to the running total for
                // the trip.
                navigationStartTime?.let {
                    tripStatistics.navigationDuration += navigationStartTime!!.until(Instant.now(clock), ChronoUnit.SECONDS).toInt()
                }
                navigationStartTime = null
            }

            else -> {}
        }
    }

    fun updateTripStatistics(tripStatus: TripStatus) {
        when (tripStatus) {
            is TripStatus.TripStarted -> {
                // BATTERY_PROPERTY_CAPACITY is the remaining charge as a percentage.
                phoneBatteryLevelAtTripStart = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                // tripStatistics, lastLocationTime and lastDrivingTime are reset here. The last
                // point and navigationStartTime keep their values from before this trip started.
                tripStatistics = TripStatistics()
                lastLocationTime = 0L
                lastDrivingTime = null

                // Fields are set on the fresh TripStatistics, so values from the previous trip
                // cannot leak into this one.
                with(tripStatistics) {
                    tripId = tripStatus.tripId
                    startTime =
                        LocalDateTime.ofInstant(Instant.now(clock), zoneIdProvider())
                    // Power-save mode is sampled only here, at the start.
                    powerSaveModeAtStart = powerManager.isPowerSaveMode
                }
                // Set last so that gated updates only start after the new statistics object and
                // start time exist.
                tripStarted = true
            }
            is TripStatus.TripStopped -> {
                logger.information(TAG, "Trip stopped received in TripAnalyticsStatistics")
                tripStarted?.let {
                    // A stop without any location fix since the start leaves approxOrigin empty,
                    // so nothing is computed or logged and tripStarted stays true.
                    if (tripStatistics.approxOrigin.isNotEmpty() && tripStatistics.startTime != null) {
                        // The destination is simply the last stored fix, truncated the same way as
                        // the origin.
                        tripStatistics.approxDestination =
                            "${lastLatitudePoint.roundOffDecimal()},${lastLongitudePoint.roundOffDecimal()}"
                        val triPhoneBatteryDelta =
                            batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) - phoneBatteryLevelAtTripStart

                        tripStatistics.endTime =
                            LocalDateTime.ofInstant(Instant.now(clock), zoneIdProvider())
                        // Duration is whole seconds between the local start and end times, stored
                        // as text.
                        tripStatistics.duration = tripStatistics.startTime!!.until(
                            tripStatistics.endTime,
                            ChronoUnit.SECONDS
                        ).toString()

                        // Kilometres over hours: 12000 m in 1800 s gives 12 / 0.5 = 24.0 km/h; a
                        // zero duration yields NaN or Infinity from the double division.
                        tripStatistics.averageSpeed =
                            ((tripStatistics.distance / 1000) / (tripStatistics.duration.toDouble() / 3600)).toString()

                        tripStatistics.phoneBatteryDelta = "$triPhoneBatteryDelta"

                        // With only one temperature reading in the trip, the start value is reused
                        // as the end value.
                        if(tripStatistics.deviceTemperatureEnd.isEmpty()) {
                            tripStatistics.deviceTemperatureEnd = tripStatistics.deviceTemperatureStart
                        }

                        handleNavigationDurationIfNavigationHasNotEndedBeforeTripHasStopped()
                        // The event is logged inside the callback so that destinationCountry is
                        // set before the map is built.
                        geocoder.getCountryCode(lastLatitudePoint, lastLongitudePoint) {
                            tripStatistics.destinationCountry = it
                            logger.information(TAG, "TripStats logged")
                            logger.logEventWithAppData(AnalyticsTopic.TripStats, mapStatisticValues())
                        }
                        // Marks the trip as stopped; the update methods keep running because the
                        // value is non-null.
                        tripStarted = false
                    }
                }
            }
            // A pending termination changes no statistics; only TripStopped finishes the trip.
            TripStatus.TripTerminationPending -> {  }
        }
    }
}
