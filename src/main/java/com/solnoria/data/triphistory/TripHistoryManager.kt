/*
 * Builds a running TripHistory for each trip from location fixes, POI UI events, POI reports and
 * accelerometer readings, and saves it through TripHistoryService once the trip stops and passes
 * minimum distance and speed checks. All subscriptions are set up in init, and only when isAlpha()
 * returns true. A TripStarted status creates a fresh TripHistory and opens the per-trip location,
 * POI and report subscriptions in localDisposables, while the peripheral, sensor and status
 * subscriptions live in disposables until dispose(). A termination trigger makes the next location
 * fix snapshot the trip. On TripStopped the chosen snapshot is checked, then passed through two
 * asynchronous geocoder callbacks, the end address and then the end places, before it is saved.
 * Every handler reads and writes the same mutable fields, so the order of updates within a
 * location fix matters.
 */
package com.solnoria.data.triphistory

import android.content.Context
import android.location.Address
import android.location.Location
import android.os.Build
import com.solnoria.PoiUiEvent
import com.solnoria.TripStatus
import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.bluetooth.SolnoriaPeripheralCategory
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.ExtendedMotionService
import com.solnoria.communication.ReportablePoi
import com.solnoria.data.ISolnoriaGeocoder
import com.solnoria.data.PoiReportAnalyticsStatistics
import com.solnoria.data.SolnoriaGeocoder
import com.solnoria.ext.loggingName
import com.solnoria.geospatial.DistanceCalculator
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.detector.speedingDetector.SpeedingDetection
import com.solnoria.poi_detector.detector.upcomingSpeedLimitDetector.UpcomingSpeedLimitDetection
import com.solnoria.ui.tripinfo.TripHistoryUtils
import com.solnoria.user.repository.UserRepository
import com.solnoria.utility.Preferences
import com.solnoria.utility.SpeedViewModel
import com.solnoria.utility.isAlpha
import java.time.Instant
import java.time.temporal.ChronoUnit
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Implements Disposable so its owner can cancel every subscription it opened, both the lifetime
 * ones and those of the current trip.
 */
class TripHistoryManager(
    private val locationObservable: Observable<Location>,
    private val poiUiEventObservable: Observable<PoiUiEvent>,
    private val poiReportObservable: Observable<PoiReportAnalyticsStatistics.ReportLog>,
    tripStatusObservable: Observable<TripStatus>,
    private val logger: Logger,
    preferences: Preferences,
    context: Context,
    private val solnoriaManager: SolnoriaManager,
    carSensorObservable: Observable<Any>,
    private val userRepository: UserRepository,
) : Disposable {

    private val tripHistoryService = TripHistoryService(context)
    private val geocoder: ISolnoriaGeocoder = SolnoriaGeocoder(context, logger)
    /**
     * Each processed location fix pushes the same mutable tripHistory object; being a
     * BehaviorSubject, a new subscriber first receives the latest emitted trip.
     */
    val tripInfoObservable: BehaviorSubject<TripHistory> = BehaviorSubject.create()
    /**
     * Holds only the subscriptions of the current trip; clear() on trip stop cancels them but
     * keeps the container usable for the next TripStarted.
     */
    private val localDisposables = CompositeDisposable()
    /**
     * Lifetime subscriptions (peripherals, sensors, trip status, termination status), released
     * only in dispose().
     */
    private val disposables = CompositeDisposable()

    /**
     * Backs isDisposed(); it is set only by dispose().
     */
    private var disposed: Boolean = false
    
    /**
     * An empty id marks "no active trip": the POI, report and stop handlers all do nothing while
     * the id is empty.
     */
    private var tripHistory: TripHistory = TripHistory("")
    /**
     * This holds the copy taken at the termination trigger, or the trip itself when none came; the
     * stop handler validates and saves it.
     */
    private var tripHistoryPriorToTripTermination: TripHistory = TripHistory("")

    /**
     * Latch set on the first fix above 8 km/h; start/end locations, distance, speeds and altitude
     * are recorded only after it is set, and it is cleared only on trip stop.
     */
    private var startedDriving: Boolean = false
    /**
     * Bearing of the last saved waypoint, compared against each new fix to detect turns.
     */
    private var lastBearing: Float = 0f
    /**
     * 0.0 means no altitude recorded yet, so the next driving fix is always stored.
     */
    private var lastAltitude: Double = 0.0
    /**
     * Location("") has latitude 0.0, which the distance step treats as "no previous fix"; the
     * location handler replaces it only after both update steps have used the old value.
     */
    private var lastLocation: Location = Location("")
    /**
     * Written by setTripTerminationBehaviorSubject; the location handler consumes a Triggered
     * value once and resets it to None.
     */
    private var tripTerminationStatus: TripTermination = TripTermination.TripTerminationNone

    /**
     * Rounded speed limit from the latest POI UI event; 0 means none is known, in which case no
     * road-type bucket is updated for the fix.
     */
    private var currentSpeedLimit = 0
    /**
     * Road type and speed limit from the previous fix, used to detect changes between consecutive
     * fixes.
     */
    private var lastRoadType: RoadType? = null
    private var lastSpeedLimit: Int = 0
    /**
     * Start of the current road-type segment; null until the first bucket update and again after
     * each road-type change.
     */
    private var roadTypeStartTime: Instant? = null
    /**
     * Non-null only while a speeding episode is open; used to compute that episode's duration when
     * it ends.
     */
    private var speedingStartTime: Instant? = null
    /**
     * The open speeding record, which is also stored inside a road-type bucket, so updates through
     * this field change the saved trip.
     */
    private var tripHistorySpeedingInfo: TripHistorySpeedingInfo? = null
    private var isSpeeding = false

    init {
        // When isAlpha() is false nothing is subscribed, so no trip is ever recorded or saved.
        if (isAlpha()) {
            savePhoneAsTripHistoryDeviceAndSaveConnectedSolnoriaTrafficAlarmsAsTripHistoryDevice()
            // Car acceleration readings flow in through SensorObserver for the whole lifetime,
            // independent of trip start and stop.
            val sensorObserver = SensorObserver(context, logger, carSensorObservable)
            sensorObserver.startMonitoringCarSensorData()

            disposables.add(
                sensorObserver.carAccelerationObservable.subscribeBy(
                    onError = { err: Throwable -> onCarAccelerationError(err) },
                    onNext = { accelerometerValues: Pair<ExtendedMotionService.AccelerometerType, Pair<Double, Double>> ->
                        onCarAccelerationReceived(accelerometerValues)
                    }
                )
            )

            disposables.add(
                tripStatusObservable.subscribeBy(
                    onError = { err: Throwable -> onTripStatusError(err) },
                    onNext = { tripStatus: TripStatus -> onTripStatusChanged(context, preferences, tripStatus) }
                )
            )
        }
    }

    private fun onCarAccelerationError(err: Throwable) {
        logger.warning(TAG, "Something went wrong receiving modified car acceleration data: ${err.message}")
    }

    /**
     * Readings always go to the current tripHistory field, so after a stop they land in the fresh
     * empty trip that replaces it.
     */
    private fun onCarAccelerationReceived(accelerometerValues: Pair<ExtendedMotionService.AccelerometerType, Pair<Double, Double>>) {
        saveAccelerometerDataToTripHistory(accelerometerValues, tripHistory.carSensorData.accelerationReadings)
    }

    private fun onTripStatusError(err: Throwable) {
        logger.debug(TAG, "SOMETHING WENT WRONG $err")
    }

    /**
     * Handles trip status: TripStarted opens the per-trip streams, TripStopped validates and hands
     * off the trip for saving and then resets all per-trip state, and TripTerminationPending is
     * ignored.
     */
    private fun onTripStatusChanged(context: Context, preferences: Preferences, tripStatus: TripStatus) {
        when (tripStatus) {
            is TripStatus.TripStarted -> {
                logger.information(TAG, "Trip started creating new TripHistory with id ${tripStatus.tripId} - awaiting speed above 8 km to start logging")
                // The snapshot field still holds the previous trip, so the stop handler's id
                // comparison detects whether this trip got a snapshot of its own.
                tripHistory = TripHistory(tripStatus.tripId)
                // A traffic peripheral connected before this trip stays its device.
                val peripheral = solnoriaManager.connectedPeripheralsHandler.getPeripheralFromDeviceCategory(SolnoriaPeripheralCategory.SolnoriaTrafficPeripheral)
                if (peripheral != null && peripheral.connected) {
                    val solnoriaPeripheralInformation = peripheral.solnoriaPeripheralInformation
                    tripHistory.device = TripHistoryDevice(solnoriaPeripheralInformation.serialNumber, solnoriaPeripheralInformation.serialNumber, solnoriaPeripheralInformation.macAddress, solnoriaPeripheralInformation.deviceType)
                }

                localDisposables.add(
                locationObservable.subscribe(
                        { location ->
                            if (tripTerminationStatus == TripTermination.TripTerminationTriggered) {
                                logger.information(TAG, "Trip termination triggered - cloning current trip history in new object")

                                tripTerminationStatus = TripTermination.TripTerminationNone
                                tripHistoryPriorToTripTermination = tripHistory.clone()
                            }

                            // Both update steps compute segment distances against lastLocation, so
                            // it must still be the previous fix here and is replaced only
                            // afterwards.
                            updateTripHistoryWithLocationData(location)
                            updateTripHistoryRoadTypeInformation(location)

                            lastLocation = location

                            tripInfoObservable.onNext(tripHistory)
                        }
                    )
                )

                localDisposables.add(
                poiUiEventObservable.subscribe(
                        { poiUiEvent ->
                            currentSpeedLimit = SpeedViewModel(context, poiUiEvent.waySpeedLimit ?: 0.0).speedIntegerRound

                            // A POI counts as passed only during an active trip, when it is not a
                            // speeding or upcoming-limit detection and is closer than 300 m.
                            val poi = poiUiEvent.poiDetection
                            if (tripHistory.id.isNotEmpty() &&
                                poi != null &&
                                poi !is SpeedingDetection &&
                                poi !is UpcomingSpeedLimitDetection &&
                                poi.distanceMeters < 300.0) {
                                // A POI is recorded at most once per trip; a matching uuid returns
                                // from the subscribe lambda, so only this event is dropped.
                                if (tripHistory.passedPois.isNotEmpty()) {
                                    tripHistory.passedPois.forEach { passedPoi ->
                                        if (passedPoi.uuid == poi.poi.uuid) {
                                            return@subscribe
                                        }
                                    }
                                }

                                // The recorded speed comes from the last location fix in m/s
                                // converted to km/h, e.g. 12.5 m/s becomes 45 km/h.
                                tripHistory.passedPois.add(
                                    TripHistoryPoiInfo(
                                        poi.poi.uuid,
                                        poi.poi.type.name,
                                        TripHistoryPoint(poi.poi.x, poi.poi.y),
                                        lastLocation.speed * 3.6,
                                        Instant.now().epochSecond
                                    )
                                )
                            }
                        }
                    )
                )

                // Slow-moving-traffic reports are filtered out, and of the rest only actions
                // containing "NEW" are recorded, and only while a trip is active.
                localDisposables.add(
                poiReportObservable
                        .filter { reportLog -> isUserGeneratedReport(reportLog) }
                        .subscribe(
                        { report ->
                            if (tripHistory.id.isNotEmpty() && report.reportAction.contains("NEW")) {
                                tripHistory.reports.add(
                                    TripHistoryReportInfo(
                                        report.reportAction,
                                        report.reportType,
                                        TripHistoryPoint(report.location.x, report.location.y),
                                        lastLocation.speed * 3.6,
                                        Instant.now().epochSecond
                                    )
                                )
                            }
                        }
                    )
                )
            }
            is TripStatus.TripStopped -> {
                // A stop with no active trip, such as a second stop in a row, is ignored.
                if (tripHistory.id.isNotEmpty()) {
                    // A trip stopped with no termination trigger has no snapshot of its own, so
                    // the trip itself is judged and saved.
                    if (tripHistoryPriorToTripTermination.id != tripHistory.id) tripHistoryPriorToTripTermination = tripHistory
                    // A trip is valid only with distance of at least 250 and a maximum speed of at
                    // least 20 km/h; for example a trip of distance 300 with a top speed of 15
                    // km/h is logged and discarded.
                    if(tripHistoryPriorToTripTermination.distance >= 250.0 && tripHistoryPriorToTripTermination.maxSpeed >= 20.0) {
                        logger.information(TAG, "Trip has stopped and is a valid trip")

                        // Without a connected traffic peripheral the phone itself becomes the
                        // device, named from Build.MANUFACTURER and Build.MODEL.
                        if (tripHistoryPriorToTripTermination.device == null) {
                            val deviceName = "${Build.MANUFACTURER} ${Build.MODEL}"
                            val device = TripHistoryDevice("",deviceName, "", null)

                            tripHistoryPriorToTripTermination.device = device
                            tripHistory.device = device
                        }

                        // The geocoder answers asynchronously, after resetVariablesOnTripStop has
                        // already replaced tripHistory; the callbacks therefore work only on the
                        // snapshot field, which the reset leaves in place.
                        geocoder.getStreetName(
                            tripHistoryPriorToTripTermination.endLocation.latitude,
                            tripHistoryPriorToTripTermination.endLocation.longitude
                        ) { onEndAddressFound(preferences, it) }
                    } else {
                        logger.information(TAG, "Trip has stopped but is not a valid trip - trip is not saved")
                    }

                    // Cancelling the per-trip subscriptions first stops further events from
                    // writing into the empty trip created by the reset.
                    disposeOfLocalDisposables()
                    resetVariablesOnTripStop()
                }
            }
            TripStatus.TripTerminationPending -> {
            }
        }
    }

    private fun disposeOfLocalDisposables() {
        // clear() rather than dispose(), so the same container can take the next trip's
        // subscriptions.
        localDisposables.clear()
    }

    private fun getFavouritePlaceAsLocationNameIfPossible(): Pair<String, String?> {
        // Always returns an empty name and a null id, so onEndPlacesFound never prepends a
        // favourite place.
        return Pair("", null)
    }

    private fun isUserGeneratedReport(reportLog: PoiReportAnalyticsStatistics.ReportLog): Boolean {
        // Matches by logging name; every report type other than slow moving traffic counts as user
        // generated.
        return reportLog.reportType != ReportablePoi.SLOW_MOVING_TRAFFIC.loggingName
    }

    /**
     * First callback of the save chain: it fills the end address, user info and trip type on the
     * snapshot, then asks for the most likely places, whose callback finishes and saves the trip.
     */
    private fun onEndAddressFound(preferences: Preferences, addresses: List<Address>) {
        val favouritePlace = getFavouritePlaceAsLocationNameIfPossible()
        // With no address found the end address stays empty and the trip is still saved.
        if (addresses.isNotEmpty()) {
            tripHistoryPriorToTripTermination.endAddress = addresses.first().thoroughfare + " " + addresses.first().subThoroughfare
        }

        // User info holds the installation UUID, the current user's name, the first six characters
        // of the UUID and the phone's manufacturer and model; a missing UUID or user gives empty
        // strings.
        tripHistoryPriorToTripTermination.tripHistoryUserInfo = TripHistoryUserInfo(
                preferences.applicationInstallationUUID ?: "",
                userRepository.getCurrentUser()?.name ?: "",
                preferences.applicationInstallationUUID?.substring(0, 6) ?: "",
                "${Build.MANUFACTURER} ${Build.MODEL}")

        // Rounding happens just before saving, so the running totals kept during the trip are not
        // rounded.
        reduceDecimalPoints(tripHistoryPriorToTripTermination)

        val instant = Instant.ofEpochSecond(tripHistoryPriorToTripTermination.endTime)
        // The trip type is derived from the end time, converted from epoch seconds to an Instant.
        tripHistoryPriorToTripTermination.tripType = TripHistoryUtils.getTripTypeFromEndTime(instant)

        // The save happens only when this callback runs, so if the geocoder never answers, the
        // trip is never saved.
        geocoder.getMostLikelyPlaces {
            onEndPlacesFound(favouritePlace, it)
        }
    }

    /**
     * Final step of the save chain: it stores the end places, logs a summary of the trip and saves
     * the snapshot.
     */
    private fun onEndPlacesFound(favouritePlace: Pair<String, String?>, addresses: List<String>) {
        logger.information(TAG, "Found places")

        // A non-null favourite id would be placed first in the list, ahead of the geocoder's
        // places.
        val places = addresses.toMutableList().also {
            favouritePlace.second?.let { favouriteId -> it.add(0, favouriteId) }
        }

        tripHistoryPriorToTripTermination.endPlaces = places

        val tripId = tripHistoryPriorToTripTermination.id
        val tripStartLocation = tripHistoryPriorToTripTermination.startLocation
        val tripEndLocation = tripHistoryPriorToTripTermination.endLocation
        val tripStartAddress = tripHistoryPriorToTripTermination.startAddress
        val tripEndAddress = tripHistoryPriorToTripTermination.endAddress
        val tripStartTime = TripHistoryUtils.getPrettyDateTime(tripHistoryPriorToTripTermination.startTime)
        val tripEndTime = TripHistoryUtils.getPrettyDateTime(tripHistoryPriorToTripTermination.endTime)
        val tripStartPlaces = tripHistoryPriorToTripTermination.startPlaces
        val tripEndPlaces = tripHistoryPriorToTripTermination.endPlaces
        val tripDistance = tripHistoryPriorToTripTermination.distance
        val tripDuration = TripHistoryUtils.getDurationInHourMinutesSeconds(tripHistory.startTime, tripHistory.endTime)
        val tripAverageSpeed = tripHistoryPriorToTripTermination.averageSpeed
        val tripMaxSpeed = tripHistoryPriorToTripTermination.maxSpeed
        val tripAltitude = tripHistoryPriorToTripTermination.altitude.size
        val wayPoints = tripHistoryPriorToTripTermination.waypoints.size
        val poisPassedThrough = tripHistoryPriorToTripTermination.passedPois.map { it.type }
        val poisReported = tripHistoryPriorToTripTermination.reports.map { it.reportType }
        val tripType = tripHistoryPriorToTripTermination.tripType
        val tripHistoryDevice = tripHistoryPriorToTripTermination.device?.deviceType?.name
        val tripRoadTypeInformation = tripHistoryPriorToTripTermination.roadType
        val tripDeviceAccelerationData = tripHistoryPriorToTripTermination.deviceSensorData.accelerationReadings
        val tripCarAccelerationData = tripHistoryPriorToTripTermination.carSensorData.accelerationReadings

        // Logs only the sizes of the altitude and waypoint lists but the full acceleration
        // readings.
        logger.information(
            TAG,
            "Saving trip - with id $tripId " +
                    "\nStart location: $tripStartLocation " +
                    "\nEnd location: $tripEndLocation " +
                    "\nStart address: $tripStartAddress " +
                    "\nEnd address: $tripEndAddress " +
                    "\nStart time: $tripStartTime " +
                    "\nEnd time: $tripEndTime " +
                    "\nStart places: $tripStartPlaces " +
                    "\nEnd places: $tripEndPlaces " +
                    "\nDistance: $tripDistance " +
                    "\nDuration: $tripDuration " +
                    "\nAverage speed: $tripAverageSpeed " +
                    "\nMax speed: $tripMaxSpeed " +
                    "\nAltitude points: $tripAltitude " +
                    "\nWay points: $wayPoints " +
                    "\nPassed POIs: $poisPassedThrough " +
                    "\nReported POIs: $poisReported " +
                    "\nTrip tipe: $tripType "+
                    "\nDevice: $tripHistoryDevice " +
                    "\nRoad type information: $tripRoadTypeInformation " +
                    "\nDevice acceleration data: $tripDeviceAccelerationData " +
                    "\nCar acceleration data: $tripCarAccelerationData"
        )
        // The snapshot is saved as it stands after the rounding, address, user info, trip type and
        // places steps.
        tripHistoryService.saveTripHistory(tripHistoryPriorToTripTermination )
    }

    private fun onStartPlacesFound(addresses: List<String>) {
        // Each call replaces the list; the location handler keeps asking for places while the list
        // is empty.
        tripHistory.startPlaces = addresses.toMutableList()
    }

    private fun onStartAddressFound(addresses: List<Address>) {
        // With no address the start address stays unset; the start location is geocoded only once,
        // so it is not retried.
        if (addresses.isEmpty()) {
            return
        }

        tripHistory.startAddress  = addresses.first().thoroughfare + " " + addresses.first().subThoroughfare
    }

    /**
     * Rounds the trip's totals, each road-type bucket and each speeding record to two decimals,
     * changing the passed object in place.
     */
    private fun reduceDecimalPoints(tripHistory: TripHistory) {
        tripHistory.distance = TripHistoryUtils.roundToTwoDecimals(tripHistory.distance)
        tripHistory.averageSpeed = TripHistoryUtils.roundToTwoDecimals(tripHistory.averageSpeed)
        tripHistory.maxSpeed = TripHistoryUtils.roundToTwoDecimals(tripHistory.maxSpeed)

        tripHistory.roadType.forEach { tripHistoryRoadType ->
            tripHistoryRoadType.roadTypeInformation.forEach { tripHistoryRoadTypeInformation ->
                tripHistoryRoadTypeInformation.distance = TripHistoryUtils.roundToTwoDecimals(tripHistoryRoadTypeInformation.distance)
                tripHistoryRoadTypeInformation.averageSpeed = TripHistoryUtils.roundToTwoDecimals(tripHistoryRoadTypeInformation.averageSpeed)

                tripHistoryRoadTypeInformation.speedingInfo.forEach { tripHistorySpeedingInfo ->
                    if (tripHistorySpeedingInfo != null) {
                        tripHistorySpeedingInfo.distance = TripHistoryUtils.roundToTwoDecimals(tripHistorySpeedingInfo.distance)
                        tripHistorySpeedingInfo.averageSpeed = TripHistoryUtils.roundToTwoDecimals(tripHistorySpeedingInfo.averageSpeed)
                        tripHistorySpeedingInfo.maximumSpeed = TripHistoryUtils.roundToTwoDecimals(tripHistorySpeedingInfo.maximumSpeed)
                    }
                }
            }
        }
    }

    /**
     * Returns all per-trip fields to their initial values so that the next TripStarted begins
     * clean; tripHistoryPriorToTripTermination is not touched, so the pending geocoder callbacks
     * still operate on it.
     */
    private fun resetVariablesOnTripStop() {
        startedDriving = false
        lastBearing = 0f
        lastAltitude = 0.0
        lastLocation = Location("")
        // Speeding and road-type state belongs to the trip that stopped.
        currentSpeedLimit = 0
        lastRoadType = null
        lastSpeedLimit = 0
        roadTypeStartTime = null
        speedingStartTime = null
        tripHistorySpeedingInfo = null
        isSpeeding = false

        tripHistory = TripHistory("")
        // The new trip gets its own empty road-type list.
        tripHistory.roadType = mutableListOf()
    }

    /**
     * Keeps a reading only when its first value lies outside ±1500, e.g. 1600 or -1700 is stored
     * and -1200 is dropped; the second value is stored but not checked. A reading whose type name
     * has no key in the map is discarded.
     */
    private fun saveAccelerometerDataToTripHistory(accelData: Pair<ExtendedMotionService.AccelerometerType, Pair<Double, Double>>, accelerationReadings: Map<String, MutableList<Acceleration>>) {
        val accelValueUpperBoundary = 1500.0
        val accelValueLowerBoundary = -1500.0
        val value1 = accelData.second.first
        val value2 = accelData.second.second

        if (value1 > accelValueUpperBoundary || value1 < accelValueLowerBoundary) {
            // The position is taken from lastLocation in longitude, latitude order, matching the
            // x, y order used for other points.
            accelerationReadings[accelData.first.name]?.add(
                Acceleration(
                    Instant.now().epochSecond,
                    TripHistoryPoint(lastLocation.longitude, lastLocation.latitude),
                    value1,
                    value2
                )
            )
        }
    }

    /**
     * Sets up two lifetime subscriptions: one copies a connected traffic peripheral into the
     * current trip on every connect or disconnect event, and one attaches a sensor callback to
     * each peripheral that reaches the Connected state.
     */
    private fun savePhoneAsTripHistoryDeviceAndSaveConnectedSolnoriaTrafficAlarmsAsTripHistoryDevice() {
        disposables.add(
                solnoriaManager.connectedPeripheralsHandler.peripheralConnectedOrDisconnectedBehaviorSubject.subscribe(
                {
                    // A disconnect event finds no connected peripheral and leaves the trip's
                    // device as it was.
                    val peripheral = solnoriaManager.connectedPeripheralsHandler.getPeripheralFromDeviceCategory(SolnoriaPeripheralCategory.SolnoriaTrafficPeripheral)

                    if (peripheral != null && peripheral.connected) {
                        val solnoriaPeripheralInformation = peripheral.solnoriaPeripheralInformation

                        logger.information(TAG, "Saving device of type ${solnoriaPeripheralInformation.deviceType} ")

                        tripHistory.device = TripHistoryDevice(
                            solnoriaPeripheralInformation.serialNumber,
                            solnoriaPeripheralInformation.serialNumber,
                            solnoriaPeripheralInformation.macAddress,
                            solnoriaPeripheralInformation.deviceType
                        )
                    }
                })
        )

        disposables.add(
                solnoriaManager.solnoriaPeripheralConnectionBehaviourSubject
                .filter { it.peripheralState is PeripheralState.Connected }
                .subscribe(
                    { onlyWhenPeripheralIsConnected ->
                        onlyWhenPeripheralIsConnected.deviceSensorsCallback = (object :
                            SolnoriaPeripheral.DeviceSensorsCallback {
                            // tripHistory is read on every callback, so readings go to whichever
                            // trip is current when they arrive.
                            override fun onDeviceSensorUpdate(accelerometerValues: Pair<ExtendedMotionService.AccelerometerType, Pair<Double, Double>>) {
                                saveAccelerometerDataToTripHistory(
                                    accelerometerValues,
                                    tripHistory.deviceSensorData.accelerationReadings
                                )
                            }
                        })
                    }
                )
        )
    }

    /**
     * Decides whether a fix becomes a waypoint: the first fix is always saved; a fix under 30 km/h
     * is saved when it lies more than 10 from the last waypoint; any fix is saved when its bearing
     * differs from the last saved bearing by more than 1 degree. At 50 km/h, bearing 90.5 after a
     * saved 90 is skipped, but 91.2 is saved.
     */
    private fun shouldWaypointBeSaved(location: Location): Boolean {
        if (tripHistory.waypoints.isEmpty()) {
            return true
        } else if ((location.speed * 3.6) < 30 && DistanceCalculator.equirectangularApproximationDistance(
                tripHistory.waypoints.last().longitude * Math.PI / 180.0,
                tripHistory.waypoints.last().latitude * Math.PI / 180.0,
                location.longitude * Math.PI / 180.0,
                location.latitude * Math.PI / 180.0
            ) > 10
        ) {
            return true
        } else if (lastBearing + 1f < location.bearing || lastBearing - 1f > location.bearing) {
            return true
        }

        return false
    }

    /**
     * Adds the segment from lastLocation to this fix to a road-type bucket and keeps a
     * distance-weighted average speed; e.g. 100 m at 50 km/h plus 20 m at 80 km/h gives 120 m at
     * (80*20 + 100*50)/120 = 55 km/h.
     */
    private fun updateRoadTypeInformation(roadTypeInformation: TripHistoryRoadTypeInformation, location: Location, speed: Double) {
        val distanceToLastWaypoint = location.distanceTo(lastLocation)

        if (roadTypeStartTime == null) {
            roadTypeStartTime = Instant.now()
        }

        roadTypeInformation.distance = roadTypeInformation.distance + distanceToLastWaypoint
        // Distance-weighted average; a zero distance would yield NaN
        roadTypeInformation.averageSpeed = if (roadTypeInformation.distance > 0) {
            (speed * distanceToLastWaypoint + (roadTypeInformation.distance - distanceToLastWaypoint) * roadTypeInformation.averageSpeed) / roadTypeInformation.distance
        } else {
            0.0
        }
        // Duration is overwritten with the time since the segment start, not added to, so a bucket
        // revisited after a road-type change holds only the time of its latest segment.
        roadTypeInformation.duration = ChronoUnit.MILLIS.between(roadTypeStartTime, Instant.now())
    }

    /**
     * Extends a speeding episode while speed is above currentSpeedLimit, and closes it on the
     * first fix at or below the limit by setting its end point and duration and clearing the open
     * record.
     */
    private fun updateSpeedingInfo(speedingInfo: TripHistorySpeedingInfo, location: Location, speed: Double) {
        val distanceToLastWaypoint = location.distanceTo(lastLocation)

        if (speed > currentSpeedLimit) {
            // The first speeding fix of an episode sets its start time and start point.
            if (speedingStartTime == null) {
                speedingStartTime = Instant.now()
                speedingInfo.startPoint = TripHistoryPoint(location.longitude, location.latitude)
            }

            speedingInfo.distance = speedingInfo.distance + distanceToLastWaypoint
            speedingInfo.averageSpeed = if (speedingInfo.distance > 0) {
                (distanceToLastWaypoint * speed + (speedingInfo.distance - distanceToLastWaypoint) * speedingInfo.averageSpeed) / speedingInfo.distance
            } else {
                0.0
            }
            isSpeeding = true
        } else if (isSpeeding) {
            speedingInfo.endPoint = TripHistoryPoint(location.longitude, location.latitude)
            speedingInfo.duration = ChronoUnit.MILLIS.between(speedingStartTime, Instant.now())
            speedingStartTime = null
            // Clearing the field makes the next speeding fix open a new record instead of
            // extending this one.
            tripHistorySpeedingInfo = null
            isSpeeding = false
        }

        // The maximum is raised only while speeding, so the closing fix never counts.
        if (speed > speedingInfo.maximumSpeed && isSpeeding) {
            speedingInfo.maximumSpeed = speed
        }
    }

    /**
     * Runs after each location update: it closes the previous road-type segment on a change, ends
     * a speeding episode when the limit changes, then adds this fix to the bucket for the current
     * road type and limit. For example, at a 50 limit a fix at 60 km/h opens a speeding record,
     * and a later fix at 45 km/h closes it.
     */
    private fun updateTripHistoryRoadTypeInformation(location: Location) {
        val currentRoadType = RoadType.fromSpeed(currentSpeedLimit)

        // On a change the old bucket gets one final update that includes this fix, and the segment
        // timer restarts.
        if (lastRoadType != null && lastRoadType != currentRoadType) {
            val tripHistoryRoadType = tripHistory.roadType.find { it.roadType == lastRoadType }
            val tripHistoryRoadTypeInformation = tripHistoryRoadType?.roadTypeInformation?.find { it.speedLimit == lastSpeedLimit }

            if (tripHistoryRoadTypeInformation != null) {
                updateRoadTypeInformation(tripHistoryRoadTypeInformation, location, location.speed * 3.6)
            }

            roadTypeStartTime = null
        }

        // Passing speed 0.0 falls below any limit, so the open episode is closed at the limit
        // change.
        if (currentSpeedLimit != lastSpeedLimit && isSpeeding) {
            if (tripHistorySpeedingInfo != null) {
                updateSpeedingInfo(tripHistorySpeedingInfo!!, location, 0.0)
            }
        }

        if (currentSpeedLimit > 0) {
            val speed = location.speed * 3.6

            // Update or add new RoadType and RoadTypeInformation
            var tripHistoryRoadType = tripHistory.roadType.find { it.roadType == currentRoadType }
            // Buckets are created on demand, one per road type, each holding one entry per speed
            // limit.
            if (tripHistoryRoadType == null && currentRoadType != null) {
                tripHistoryRoadType = TripHistoryRoadType(currentRoadType)
                tripHistory.roadType.add(tripHistoryRoadType)
            }

            var tripHistoryRoadTypeInformation = tripHistoryRoadType?.roadTypeInformation?.find { it.speedLimit == currentSpeedLimit }
            if (tripHistoryRoadTypeInformation == null) {
                tripHistoryRoadTypeInformation = TripHistoryRoadTypeInformation(currentSpeedLimit)
                tripHistoryRoadType?.roadTypeInformation?.add(tripHistoryRoadTypeInformation)
            }

            if (roadTypeStartTime == null) {
                roadTypeStartTime = Instant.now()
            }

            updateRoadTypeInformation(tripHistoryRoadTypeInformation, location, speed)

            // A new speeding record is opened only when the speed exceeds the limit and no record
            // is open or the limit has just changed.
            if ((tripHistorySpeedingInfo == null || lastSpeedLimit != currentSpeedLimit) && speed > currentSpeedLimit) {
                tripHistorySpeedingInfo = TripHistorySpeedingInfo()
                tripHistoryRoadTypeInformation.speedingInfo.add(tripHistorySpeedingInfo!!)
            }

            if (tripHistorySpeedingInfo != null) {
                updateSpeedingInfo(tripHistorySpeedingInfo!!, location, speed)
            }
        }

        // Stored even when the limit is 0, so a later known limit counts as a change.
        lastRoadType = currentRoadType
        lastSpeedLimit = currentSpeedLimit
    }

    /**
     * Applies one location fix to the trip: waypoints, then, once driving, start or end location,
     * start time, distance, maximum and average speed, and altitude.
     */
    private fun updateTripHistoryWithLocationData(location: Location) {
        // Until the callback fills startPlaces, each fix issues another places request, so several
        // may be in flight at once.
        if (tripHistory.startPlaces.isEmpty()) {
            geocoder.getMostLikelyPlaces { onStartPlacesFound(it) }
        }

        // Waypoints are recorded from the first fix, even before the 8 km/h driving threshold is
        // reached.
        if (shouldWaypointBeSaved(location)) {
            tripHistory.waypoints.add(
                TripHistoryPoint(
                    TripHistoryUtils.roundToFiveDecimals(location.longitude),
                    TripHistoryUtils.roundToFiveDecimals(location.latitude)
                )
            )
            lastBearing = location.bearing
        }

        // For example 2.5 m/s is 9 km/h, which starts driving; from then on slower fixes still
        // count.
        if (startedDriving || (location.speed * 3.6) > 8) {
            startedDriving = true

            // Latitude 0.0 marks an unset start, so the first driving fix sets the start and later
            // fixes move the end.
            if (tripHistory.startLocation.latitude == 0.0) {
                tripHistory.startLocation = TripHistoryPoint(
                    TripHistoryUtils.roundToFiveDecimals(location.longitude),
                    TripHistoryUtils.roundToFiveDecimals(location.latitude)
                )

                geocoder.getStreetName(tripHistory.startLocation.latitude, tripHistory.startLocation.longitude) { onStartAddressFound(it) }
            } else {
                tripHistory.endLocation = TripHistoryPoint(
                    TripHistoryUtils.roundToFiveDecimals(location.longitude),
                    TripHistoryUtils.roundToFiveDecimals(location.latitude)
                )
            }

            if (tripHistory.startTime == 0L) {
                tripHistory.startTime = Instant.now().epochSecond
            }

            // Inputs are converted from degrees to radians; a previous fix still at latitude 0.0
            // contributes no distance.
            if (lastLocation.latitude != 0.0) {
                tripHistory.distance = tripHistory.distance + DistanceCalculator.haversineDistance(
                    lastLocation.longitude * Math.PI / 180.0,
                    lastLocation.latitude * Math.PI / 180.0,
                    location.longitude * Math.PI / 180.0,
                    location.latitude * Math.PI / 180.0
                )
            }

            if (location.speed * 3.6 > tripHistory.maxSpeed.toFloat()) {
                tripHistory.maxSpeed = location.speed * 3.6
            }

            tripHistory.endTime = Instant.now().epochSecond
            // Distance times 3600 divided by elapsed milliseconds; e.g. a distance of 1000 over
            // 100 s (100000 ms) gives 36, and over zero elapsed time the division of doubles
            // yields Infinity or NaN.
            tripHistory.averageSpeed = tripHistory.distance * 3600 / ChronoUnit.MILLIS.between(
                Instant.ofEpochSecond(tripHistory.startTime),
                Instant.ofEpochSecond(tripHistory.endTime)
            )

            // Altitude is stored, truncated to an Int, on the first driving fix and whenever it
            // moves more than 0.5 from the last stored value.
            if (lastAltitude == 0.0 || (lastAltitude + 0.5) < location.altitude || (lastAltitude - 0.5) > location.altitude) {
                tripHistory.altitude.add(location.altitude.toInt())
                lastAltitude = location.altitude
            }
        }
    }

    /**
     * Releases both groups; CompositeDisposable.dispose() also cancels anything added to them
     * later, so the manager cannot be restarted.
     */
    override fun dispose() {
        disposables.dispose()
        localDisposables.dispose()
        disposed = true
    }

    override fun isDisposed(): Boolean {
        return this.disposed
    }

    /**
     * Stores every termination status it receives, although only Triggered is acted on by the
     * location handler; this subscription stays until dispose().
     */
    fun setTripTerminationBehaviorSubject(tripTerminationBehaviorSubject: BehaviorSubject<TripTermination>) {
        disposables.add(
                tripTerminationBehaviorSubject.subscribe(
                { onlyWhenNotNull ->
                    when(onlyWhenNotNull) {
                        TripTermination.TripTerminationTriggered -> logger.information(TAG, "Trip termination has been triggered")
                        TripTermination.TripTerminationCancelled -> logger.information(TAG, "Trip termination has been cancelled")
                        TripTermination.TripTerminationCompleted -> logger.information(TAG, "Trip termination is completed")
                        TripTermination.TripTerminationNone -> {
                        }
                    }

                    tripTerminationStatus = onlyWhenNotNull
                })
        )
    }
    
    companion object {
        val TAG = "SolnoriaAppTripHistoryManager"
    }

}
