/*
 * Turns POI UI events, GPS speed and the connectivity and location state into a packed byte image
 * of the Titan display characteristic, held in the inherited pendingCharacteristicByteArray.
 * onPoiUiEventReceived is the main path. It feeds the confirmable tracker, then, unless a test POI
 * or reporting is active, writes vehicle speed, the chosen POI, distance or average speed,
 * progress, speed limits and warning flags through small setters. Each setter masks out only its
 * own bits of a byte and ORs in the new value, so fields sharing a byte keep each other, and for a
 * shared field the last writer wins. Two Rx observers update volatile flags that later events
 * read, and dispose cancels those observers.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.services.rad.characteristics

import android.content.Context

import com.solnoria.PoiUiEvent
import com.solnoria.bluetooth.solnoria_peripherals.lucid.LucidConfirmablePoiTracker
import com.solnoria.bluetooth.solnoria_peripherals.common.NewSolnoriaDriveFamilyDataTypes.Poi
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.services.rad.SolnoriaTitanDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.services.rad.SolnoriaTitanDataTypes.DisplayInfo
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.services.rad.SolnoriaTitanDataTypes.NumberPrefix
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.services.rad.SolnoriaTitanDataTypes.PoiInfo1
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.services.rad.SolnoriaTitanDataTypes.PoiInfo2
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.services.rad.SolnoriaTitanDataTypes.SpeedType
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.services.rad.SolnoriaTitanDataTypes.SpeedUnit
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.detector.PoiDetection
import com.solnoria.poi_detector.detector.accidentDetector.detection.AccidentDetection
import com.solnoria.poi_detector.detector.animalDetector.detection.AnimalDetection
import com.solnoria.poi_detector.detector.averageSpeedCameraDetector.AverageSpeedCameraInformation
import com.solnoria.poi_detector.detector.averageSpeedCameraDetector.detection.AverageSpeedCameraDetection
import com.solnoria.poi_detector.detector.carOnShoulderDetector.detection.CarOnShoulderDetection
import com.solnoria.poi_detector.detector.congestionDetector.detection.CongestionDetection
import com.solnoria.poi_detector.detector.distanceControlCameraDetector.detection.DistanceControlCameraDetection
import com.solnoria.poi_detector.detector.emergencyVehicleDetector.detection.EmergencyVehicleDetection
import com.solnoria.poi_detector.detector.fixedSpeedCameraDetector.detection.FixedSpeedCameraDetection
import com.solnoria.poi_detector.detector.helicopterSpeedCameraDetector.detection.HelicopterSpeedCameraDetection
import com.solnoria.poi_detector.detector.redLightCameraDetector.detection.TrafficLightCameraDetection
import com.solnoria.poi_detector.detector.roadworkBlockedDetector.detection.RoadworkBlockedDetection
import com.solnoria.poi_detector.detector.roadworkDetector.detection.RoadworkDetection
import com.solnoria.poi_detector.detector.schoolRoadDetector.detection.SchoolRoadDetection
import com.solnoria.poi_detector.detector.speedAndRedlightCameraDetector.detection.SpeedAndTrafficLightCameraDetection
import com.solnoria.poi_detector.detector.speedCameraDetector.detection.SpeedCameraDetection
import com.solnoria.poi_detector.detector.speedingDetector.SpeedingDetection
import com.solnoria.poi_detector.detector.spotCheckDetector.detection.SpotCheckDetection
import com.solnoria.poi_detector.detector.unknownIncidentDetector.detection.DangerOnTheRoadDetection
import com.solnoria.poi_detector.detector.upcomingSpeedLimitDetector.UpcomingSpeedLimitDetection
import com.solnoria.utility.DistanceViewModel
import com.solnoria.utility.MeasurementUtility.MeasurementType
import com.solnoria.utility.SpeedViewModel

import kotlin.experimental.and
import kotlin.experimental.or

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable

/**
 * Display characteristic of the Solnoria Titan.
 * */
class DisplayCharacteristic(
    context: Context,
    logger: Logger,
    solnoriaService: SolnoriaService
) : SolnoriaCharacteristic(
    context,
    logger,
    "27831544-33EE-9B9C-124D-109D6B0C0A91",
    solnoriaService,
    15
), Disposable {
    /*
    *  **********************************************************************
    *
    *  Variables
    *
    *  **********************************************************************
    */

    // While reporting, incoming pois are not shown on the display.
    @Volatile
    private var isInReportingState = false

    // While a test-poi is shown, incoming pois are not shown on the display.
    @Volatile
    private var isShowingTestPoi = false

    /**
     * Set by the location observer to the inverse of the emitted value; it is only read when the
     * GPS-error bit is finalised at the end of onPoiUiEventReceived.
     */
    @Volatile
    private var locationDisabled = false

    /**
     * Starts true, so no network warning is shown before the data-state observer emits; every
     * processed event turns it into the inverted network-warning bit.
     */
    @Volatile
    private var isOnline = true

    /**
     * Holds both state observers so dispose() cancels them together; in RxJava, a disposable added
     * after the composite is disposed is disposed immediately.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * Receives every event, even those dropped because of the test-POI or reporting state, so its
     * confirmable decision follows the full event stream.
     */
    private val confirmableTracker = LucidConfirmablePoiTracker(logger)


    /**
     * Sets the current speed and its unit.
     * */
    private fun setSpeed(clientSpeed: Double) {
        // Both the value and the unit are read from the same SpeedViewModel instance, built from
        // the raw speed.
        val speedViewModel = SpeedViewModel(context, clientSpeed)
        // Resolves to the Int overload, which clamps anything outside 0..999 to 1023.
        setSpeed(speedViewModel.speedIntegerRound)
        setSpeedUnit(speedViewModel.titanSpeedUnit)
    }

    /**
     * Sets the POI-Info-1 (first nibble) value.
     * */
    fun setPoiInfo1(poiInfo1: PoiInfo1) {
        val poiInfo1Bits = SolnoriaTitanDataTypes().getPoiInfo1Bytes(poiInfo1).toInt()
        // Keeps the low nibble (PoiInfo2) and puts the PoiInfo1 code in the high nibble; for
        // example, byte 0x03 with code 2 becomes 0x03 or 0x20 = 0x23.
        pendingCharacteristicByteArray[2] = ((
                pendingCharacteristicByteArray[2] and 0x0F.toByte()) or (poiInfo1Bits shl 4).toByte()
                ).toByte()
    }

    /**
     * Sets the POI value (bytes 5 and 6).
     * */
    fun setPoi(poi: Poi) {
        // The POI code takes two bytes, written to 5 and 6 in the order the data-types helper
        // returns them.
        val poiBytes = SolnoriaTitanDataTypes().getPoiByteArrayFromPoi(poi)
        pendingCharacteristicByteArray[5] = poiBytes[0]
        pendingCharacteristicByteArray[6] = poiBytes[1]
    }

    /**
     * Sets the POI value.
     * */
    private fun setPoi(poiDetection: PoiDetection) {
        // The first matching branch wins, so if one detection class extends another, the more
        // specific one must stay above it; unlisted detection types fall back to Poi.None.
        val poi: Poi = when (poiDetection) {
            is AccidentDetection -> Poi.Accident
            // Speed
            is SpeedCameraDetection -> Poi.CameraSpeedMobile
            is FixedSpeedCameraDetection -> Poi.CameraSpeedFixed
            is AverageSpeedCameraDetection -> Poi.CameraSpeedAverage
            // Red light or red light + speed
            is SpeedAndTrafficLightCameraDetection -> Poi.CameraSpeedAndRedLight
            is TrafficLightCameraDetection -> Poi.CameraRedLight
            is CongestionDetection -> Poi.Congestion
            is CarOnShoulderDetection -> Poi.ShoulderCar
            is RoadworkDetection -> Poi.RoadWork
            is RoadworkBlockedDetection -> Poi.RoadWorkBlocked
            is AnimalDetection -> Poi.AnimalOnRoad
            is SchoolRoadDetection -> Poi.SchoolRoad
            is HelicopterSpeedCameraDetection -> Poi.HelicopterSpeedCamera
            is SpotCheckDetection -> Poi.SpotCheck
            is DistanceControlCameraDetection -> Poi.DistanceControlCamera
            is DangerOnTheRoadDetection -> Poi.DangerOnTheRoad
            is SpeedingDetection -> Poi.SpeedingVehicle
            is UpcomingSpeedLimitDetection -> Poi.UpcomingSpeedLimit
            is EmergencyVehicleDetection -> Poi.EmergencyVehicle
            else -> Poi.None
        }
        setPoi(poi)
    }

    /**
     * Resets PoiInfo2 first, gives school-road, animal and helicopter detections no distance at
     * all, and otherwise writes the distance into bytes 10–11 and the fraction nibble of byte 11;
     * a later setSpeedLimit call may set PoiInfo2 again.
     */
    private fun setPoiDistanceInformation(poiDetection: PoiDetection) {
        setPoiInfo2(PoiInfo2.None)
        if (poiDetection is SchoolRoadDetection || poiDetection is AnimalDetection || poiDetection is HelicopterSpeedCameraDetection) {
            setPoiInfo1(PoiInfo1.None)
            return
        }
        setPoiInfo1(PoiInfo1.Distance)
        val distanceViewModel = DistanceViewModel(context, poiDetection.distanceMeters)
        val distanceArray = distanceViewModel.distanceArray
        // When the view model reports zero distance for a slow-moving-traffic POI type, PoiInfo1
        // goes back to None and no distance bytes are written.
        if (!distanceViewModel.isDistanceZeroAndIsPoiTypeSlowMovingTraffic(poiDetection.poi.type)) {
            // Set Prefix
            setPoiDistancePrefix(NumberPrefix.None)
            // Set distance:
            if (distanceArray[0] > 0 || distanceViewModel.measurementType == MeasurementType.Imperial) {
                // For example, an array of [2, 5] writes integer part 2 and fraction 5; imperial
                // units always take this branch, even when the first element is 0.
                setPoiDistanceIntegerPart(distanceArray[0])
                setPoiDistanceFractionalPart(distanceArray[1])
            } else {
                // Under metric with a zero first element, the second element becomes the integer
                // part; for example, [0, 300] writes 300 with fraction 15, the same code
                // setPoiDistanceFractionalPart uses for out-of-range input.
                setPoiDistanceIntegerPart(distanceArray[1])
                setPoiDistanceFractionalPart(15)
            }
        } else {
            setPoiInfo1(PoiInfo1.None)
        }
    }

    /**
     * Sets the distance prefix.
     * */
    private fun setPoiDistancePrefix(poiDistancePrefix: NumberPrefix) {
        val distancePrefixBits = SolnoriaTitanDataTypes().getNumberPrefixBytes(poiDistancePrefix).toInt()
        // 0x0F.inv() clears only the low nibble, keeping the speed type in the high nibble, before
        // ORing in the prefix code; setPoiSpeedPrefix writes this same nibble.
        pendingCharacteristicByteArray[9] = ((
                (pendingCharacteristicByteArray[9] and 0x0F.inv().toByte()) or distancePrefixBits.toByte()
                ).toByte())
    }

    /**
     * Sets The POI-Info-1 field which contains information about the distance or speed of the POI.
     * */
    private fun setPoiInfo1(
        poiDetection: PoiDetection, currentSpeedLimit: Double?, poiSpeedLimit: Double?
    ) {
        // Average speed cameras with speed information get average speed instead of distance, and
        // no progress is written for them here; emergency vehicles get neither distance nor
        // progress. In every case the speed limit is written last.
        if (poiDetection is AverageSpeedCameraDetection && poiDetection.averageSpeedInformation != null) {
            val averageSpeedInformation = poiDetection.averageSpeedInformation
            setPoiSpeedInformation(averageSpeedInformation!!)
        } else {
            if (poiDetection !is EmergencyVehicleDetection) {
                setPoiDistanceInformation(poiDetection)
                // Calculate the progress (radar icon on display)
                val radarDistanceThreshold = 900.0
                // Progress scales linearly inside 900 m. At 450 m it is (900−450)/900×254 = 127,
                // and at 150 m or less it is pinned to 254. At 900 m or more, at zero distance, or
                // for traffic-light and upcoming-speed-limit detections it is 255.
                if (poiDetection.distanceMeters < radarDistanceThreshold && poiDetection.distanceMeters > 0 && poiDetection !is TrafficLightCameraDetection && poiDetection !is UpcomingSpeedLimitDetection) {
                    // Standard
                    if(poiDetection.distanceMeters > 150){
                        setPoiProgress((((radarDistanceThreshold - poiDetection.distanceMeters) / radarDistanceThreshold) * 254).toInt())
                    } else {
                        setPoiProgress(254)
                    }
                } else {
                    setPoiProgress(255)
                }
            }
        }

        // Upcoming-speed-limit detections show the current way limit here, while the upcoming
        // value itself goes through setSpeedUpcomingLimit in onPoiUiEventReceived; other
        // detections show the POI's own limit. A null limit becomes 0.0.
        val speedLimit = if (poiDetection is UpcomingSpeedLimitDetection) {
            currentSpeedLimit ?: 0.0
        } else {
            poiSpeedLimit ?: 0.0
        }
        setSpeedLimit(speedLimit)
    }

    private fun setPoiSpeedInformation(averageSpeedCameraInformation: AverageSpeedCameraInformation) {
        val speedViewModel = SpeedViewModel(
            context,
            averageSpeedCameraInformation.averageSpeedInMetersPerSecond
        )
        // Only a non-zero rounded-up average speed switches PoiInfo1 to Speed; otherwise nothing
        // is written, and PoiInfo1, byte 9 and bytes 10–11 keep whatever they held before this
        // event.
        if (speedViewModel.speedIntegerCeil != 0) {
            // Average speed
            setPoiInfo1(PoiInfo1.Speed)
            setPoiSpeedType(SpeedType.Average)
            setPoiSpeedPrefix(NumberPrefix.None)
            // Bytes 10–11 are shared with the distance and the upcoming-limit values, so whichever
            // setter runs last decides what is sent.
            setPoiSpeed(speedViewModel.speedIntegerCeil)
        }
    }

    private fun setPoiSpeedPrefix(poiSpeedPrefix: NumberPrefix) {
        // Writes the same low nibble of byte 9 as setPoiDistancePrefix, keeping the speed type in
        // the high nibble.
        val poiSpeedPrefixBits = SolnoriaTitanDataTypes().getNumberPrefixBytes(poiSpeedPrefix).toInt()
        pendingCharacteristicByteArray[9] = (
                (pendingCharacteristicByteArray[9] and 0x0F.inv().toByte())
                        or poiSpeedPrefixBits.toByte()
                ).toByte()
    }

    private fun setShowGpsError(show: Boolean) {
        // Bit 1 of byte 0: clears it with the inverted mask 2, then ORs in the flag shifted left
        // once; the other bits of byte 0 are kept.
        pendingCharacteristicByteArray[0] =
            ((pendingCharacteristicByteArray[0] and 2.inv().toByte()) or (getIntFromBoolean(show) shl 1).toByte()).toByte()
    }

    private fun setShowNetworkWarning(show: Boolean) {
        // Bit 4 of byte 0, handled the same way with the inverted mask 0x10.
        pendingCharacteristicByteArray[0] =
            ((pendingCharacteristicByteArray[0] and 0x10.inv().toByte()) or (getIntFromBoolean(show) shl 4).toByte()).toByte()
    }

    private fun setSpeedLimit(speedLimit: Double) {
        val speedViewModel = SpeedViewModel(context, speedLimit)
        // A positive rounded limit goes to bytes 13–14 and is flagged through PoiInfo2.SpeedLimit;
        // otherwise 1023 is written and PoiInfo2 is cleared, so PoiInfo2 depends on this call
        // running after setPoiDistanceInformation.
        if (speedViewModel.speedIntegerRoundForSpeedLimit > 0) {
            setSpeedLimitValue(speedViewModel.speedIntegerRoundForSpeedLimit)
            setPoiInfo2(PoiInfo2.SpeedLimit)
        } else {
            setSpeedLimitValue(1023)
            setPoiInfo2(PoiInfo2.None)
        }
    }

    private fun setSpeedUpcomingLimit(speedLimit: Double) {
        val speedViewModel = SpeedViewModel(context, speedLimit)
        // Mirrors setSpeedLimit but writes bytes 10–11 and PoiInfo1, replacing any distance
        // written earlier for the same event.
        if (speedViewModel.speedIntegerRoundForSpeedLimit > 0) {
            setUpcomingSpeedLimitValue(speedViewModel.speedIntegerRoundForSpeedLimit)
            setPoiInfo1(PoiInfo1.UpcomingSpeedLimit)
        } else {
            setUpcomingSpeedLimitValue(1023)
            setPoiInfo1(PoiInfo1.None)
        }
    }

    private fun setUpcomingSpeedLimitValue(value: Int) {
        var resultValue = value
        // Values outside 0..999 become 1023. The low 8 bits go to byte 10 and bits 8–9 to the low
        // two bits of byte 11, keeping byte 11's upper bits; for example, 300 = 0x12C gives byte
        // 10 = 0x2C and low bits 1, and 1023 gives 0xFF and 3.
        if (resultValue < 0 || resultValue > 999) resultValue = 1023
        pendingCharacteristicByteArray[10] = (resultValue and 255).toByte()
        // Upcoming Speed Limit
        pendingCharacteristicByteArray[11] =
            ((pendingCharacteristicByteArray[11].toInt() and 3.inv()) or (resultValue shr 8)).toByte()
    }

    fun confirmCurrentPoi() {
        // Only the tracker is told; no display bytes are touched here.
        confirmableTracker.confirm()
    }

    /**
     * Cancels both state observers; isOnline and locationDisabled keep their last values.
     */
    override fun dispose() =
        subscriptions.dispose()

    override fun isDisposed(): Boolean =
        subscriptions.isDisposed

    fun onPoiUiEventReceived(poiUiEvent: PoiUiEvent) {
        // Feed the event tracker with incoming poi-ui-events.
        confirmableTracker.update(poiUiEvent)

        // These returns come after the tracker update, so while a test POI or a report is shown,
        // nothing in the pending bytes changes, including vehicle speed.
        if (isShowingTestPoi) return
        if (isInReportingState) return

        // Display info is reset on each event and set back to Poi only in the branches that show
        // one; isShowingTestPoi is already false here, so the flag clear inside setDisplayInfo
        // changes nothing on this path.
        setDisplayInfo(DisplayInfo.None)

        // A location without speed, or with accuracy above 100, gives speed −1, which setSpeed
        // clamps to 1023; the GPS-error bit set here is recomputed at the end of the method.
        if (!poiUiEvent.gpsLocation.hasSpeed() || poiUiEvent.gpsLocation.accuracy > 100) {
            setSpeed(-1)
            setShowGpsError(true)
        } else {
            setShowGpsError(false)
            setSpeed(poiUiEvent.gpsLocation.speed.toDouble())
        }

        // Set the Poi

        var poiDetection: PoiDetection? = poiUiEvent.poiDetection
        // Advisory-speed-limited-road POIs are dropped and handled exactly like having no
        // detection.
        if (poiDetection != null && poiDetection.poi.type == PoiType.ADVISORY_SPEED_LIMITED_ROAD) {
            poiDetection = null
        }

        // A POI is shown only once the event reports that the minimum speed is reached; otherwise
        // the else branch runs even when a detection exists.
        if (poiDetection != null && poiUiEvent.isMinimumSpeedReached) {
            setDisplayInfo(DisplayInfo.Poi)
            setPoi(poiDetection)
            // Only show the confirm-button when this is *not* the first poi-event.
            setPoiConfirmable(!poiUiEvent.isFirstEvent() && confirmableTracker.shouldShowConfirmable)
            setPoiShowGrey(poiUiEvent.shouldShowPoiInOppositeSideAsTonedDown() == true)
            // Writes distance or average speed, progress and the speed limit; the blocks below may
            // then overwrite bytes 10–11, PoiInfo1, progress or the POI code, so they must stay
            // after this call.
            setPoiInfo1(
                poiDetection, poiUiEvent.waySpeedLimit, poiUiEvent.speedLimitForPoi
            )

            // Advisory upcoming limits, or limits equal to the current way limit, are passed as 0,
            // which setSpeedUpcomingLimit writes as 1023 with PoiInfo1.None whenever the rounded
            // value is not positive; otherwise the POI's limit replaces the distance in bytes
            // 10–11.
            if (poiDetection is UpcomingSpeedLimitDetection) {
                val speedLimitForPoi = poiUiEvent.speedLimitForPoi
                // Only add speedlimit when it's an actual speed-limit and not the advisary limit.
                if (poiDetection.isAdvisory || speedLimitForPoi == poiUiEvent.waySpeedLimit) {
                    setSpeedUpcomingLimit((0).toDouble())
                } else {
                    setSpeedUpcomingLimit((speedLimitForPoi ?: 0).toDouble())
                }
            }

            // Calculate the progress (radar-icon on screen) for average speed
            val averageSpeedCameraDetection = if (poiDetection is AverageSpeedCameraDetection) {
                poiDetection
            } else {
                null
            }

            // Calculate the progress (radar icon on display)
            averageSpeedCameraDetection?.let {
                val averageSpeedInformation = it.averageSpeedInformation
                averageSpeedInformation?.let {
                    // Progress through an average-speed zone is the travelled share times 254, so
                    // 1500 of 3000 gives 127; a share of 1.01 gives 256, which setPoiProgress
                    // turns into 255. A zero path length leaves progress untouched, and near the
                    // end of the zone the POI code is replaced by the end sign.
                    if (it.poiPathLength > 0) setPoiProgress(((it.totalDistance / it.poiPathLength) * 254).toInt())
                    if (it.showNearEndOfZoneSign()) setPoi(Poi.CameraSpeedAverageEnd)
                }
            }
        } else {
            // With no POI shown, PoiInfo1 is cleared; outside the post-alarm period the POI code,
            // PoiInfo2 and the grey flag are reset, and the plain way speed limit is shown.
            setPoiInfo1(PoiInfo1.None)
            if (!poiUiEvent.isWithinPostAlarmPeriod()) {
                setPoi(Poi.None)
                setPoiInfo2(PoiInfo2.None)
                setSpeedLimit(poiUiEvent.waySpeedLimit?.toDouble() ?: 0.0)
                setPoiShowGrey(false)
            } else {
                // Keep showing the post-alarm poi, if there is one.
                val postEvent = poiUiEvent.getPostAlarmDetection()
                // Here only the POI code and display info are rewritten from the post-alarm
                // detection; progress, flags and bytes 10–11 keep their earlier values, and
                // without a post-alarm detection display info stays None.
                postEvent?.let {
                    setPoi(it)
                    setDisplayInfo(DisplayInfo.Poi)
                }
            }
        }

        // The final GPS-error bit also counts a disabled location setting and replaces whatever
        // was written at the top; the network warning is the inverse of the last connectivity
        // value.
        setShowGpsError(locationDisabled || !poiUiEvent.gpsLocation.hasSpeed() || poiUiEvent.gpsLocation.accuracy > 100)
        setShowNetworkWarning(!isOnline)
    }

    fun setDataStateObserver(dataStateSource: Observable<Boolean>) {
        // Each emitted connectivity value is only stored for the next event; no bytes change at
        // emission time.
        subscriptions.add(dataStateSource.subscribe({ connected ->
                isOnline = connected
            })
        )
    }

    /**
     * Sets the Display Info (last four bits).
     * */
    fun setDisplayInfo(displayInfo2: DisplayInfo) {
        // Setting None also ends test-POI mode, so the next event passes through
        // onPoiUiEventReceived again.
        if (displayInfo2 == DisplayInfo.None) {
            isShowingTestPoi = false
        }
        val displayInfo2Bits = SolnoriaTitanDataTypes().getDisplayInfo2Bytes(displayInfo2).toInt()
        // Low nibble of byte 1; the high nibble is kept.
        pendingCharacteristicByteArray[1] = (
                (pendingCharacteristicByteArray[1] and 0x0F.inv().toByte())
                        or displayInfo2Bits.toByte()
                ).toByte()
    }

    /**
     * While true, onPoiUiEventReceived only updates the tracker and leaves the pending bytes as
     * they are.
     */
    fun setInReportingState(isInReportingState: Boolean) {
        this.isInReportingState = isInReportingState
    }

    fun setLocationStateObserver(observable: Observable<Boolean>) {
        // Stores the inverted value; it is read only when the next event computes the GPS-error
        // bit.
        subscriptions.add(observable.subscribe({ locationEnabled ->
                locationDisabled =
                    !locationEnabled
            })
        )
    }

    fun setPadlockDisplay() {
        // Writes a fixed padlock screen: POI code Padlock, limit 1023, no info fields, no flags
        // and progress 255. Vehicle speed, unit and warning bits are left as they were, and a
        // later event that passes the early returns overwrites this screen.
        setDisplayInfo(DisplayInfo.Poi)
        setPoi(Poi.Padlock)
        setSpeedLimitValue(1023)
        setPoiInfo1(PoiInfo1.None)
        setPoiInfo2(PoiInfo2.None)
        setPoiConfirmable(false)
        setPoiShowGrey(false)
        setPoiProgress(255)
    }

    /**
     * Sets the Poi Confirmable (last bit).
     * */
    fun setPoiConfirmable(poiConfirmable: Boolean) {
        // Byte 7 holds four flags: bit 0 confirmable, bit 1 grey, bit 2 disable auto-checkmark and
        // bit 3 only-checkmark; each setter clears its bit with an inverted mask and ORs the flag
        // back.
        pendingCharacteristicByteArray[7] = (
                (pendingCharacteristicByteArray[7] and 1.inv().toByte()) or getIntFromBoolean(
                    poiConfirmable
                ).toByte()
            ).toByte()
    }

    /**
     * Sets the POI disable auto-checkmark (bit 2).
     * */
    fun setPoiDisableAutoCheckMark(poiDisableAutoCheckMark: Boolean) {
        pendingCharacteristicByteArray[7] = (
                (pendingCharacteristicByteArray[7] and 4.inv().toByte()) or (getIntFromBoolean(
                    poiDisableAutoCheckMark
                ) shl 2).toByte()
            ).toByte()
    }

    /**
     * Sets the distance Fractional Part.
     * */
    fun setPoiDistanceFractionalPart(poiDistanceFractionalPart: Int) {
        var distanceToSet = poiDistanceFractionalPart
        // The fraction nibble accepts 0–9; anything else becomes 15.
        if (poiDistanceFractionalPart < 0 || poiDistanceFractionalPart > 9) {
            distanceToSet = 15
        }
        // Keeps the low nibble of byte 11, which holds bits 8–9 of the value in bytes 10–11, and
        // writes the fraction into the high nibble; for example, 15 shl 4 = 0xF0.
        pendingCharacteristicByteArray[11] = ((pendingCharacteristicByteArray[11] and 0x0F.toByte()) or (distanceToSet shl 4).toByte()).toByte()
    }

    /**
     * Sets The distance Integer Part.
     * */
    fun setPoiDistanceIntegerPart(poiDistanceIntegerPart: Int) {
        // Uses the same 10-bit encoding into the same bytes as setPoiSpeed and
        // setUpcomingSpeedLimitValue; for example, 1000 becomes 1023.
        var resultValue = poiDistanceIntegerPart
        if (resultValue < 0 || resultValue > 999) resultValue = 1023
        pendingCharacteristicByteArray[10] = (resultValue and 255).toByte()
        // POI distance to the vehicle
        pendingCharacteristicByteArray[11] =
            ((pendingCharacteristicByteArray[11].toInt() and 3.inv()) or (resultValue shr 8)).toByte()
    }

    /**
     * Sets The POI-Info-2 (second nibble) value.
     * */
    fun setPoiInfo2(poiInfo2: PoiInfo2) {
        val poiInfo2Bits = SolnoriaTitanDataTypes().getPoiInfo2Bytes(poiInfo2).toInt()
        // Low nibble of byte 2, next to PoiInfo1 in the high nibble.
        pendingCharacteristicByteArray[2] = (
                (pendingCharacteristicByteArray[2] and 0x0F.inv().toByte())
                        or poiInfo2Bits.toByte()
                ).toByte()
    }

    /**
     * Sets the POI only check mark (bit 3).
     * */
    fun setPoiOnlyCheckmark(poiOnlyCheckMark: Boolean) {
        pendingCharacteristicByteArray[7] = (
                (pendingCharacteristicByteArray[7] and 8.inv().toByte()) or (getIntFromBoolean(
                    poiOnlyCheckMark
                ) shl 3).toByte()).toByte()
    }

    /**
     * Sets the POI progress (radar icon on display).
     * */
    fun setPoiProgress(progress: Int) {
        var resultProgress = progress
        // Valid progress is 0–254; anything else, including computed overshoots, becomes 255.
        if (progress < 0 || progress > 254) {
            resultProgress = 255
        }
        // toByte keeps the bit pattern, so 255 is stored as the signed byte −1.
        pendingCharacteristicByteArray[8] = resultProgress.toByte()
    }

    /**
     * Sets the Poi Show Grey (bit 1).
     * */
    fun setPoiShowGrey(showGrey: Boolean) {
        pendingCharacteristicByteArray[7] = (
                (pendingCharacteristicByteArray[7] and 2.inv().toByte()) or (getIntFromBoolean(
                    showGrey
                ) shl 1).toByte()).toByte()
    }

    /**
     * Sets the POI speed.
     * */
    fun setPoiSpeed(poiSpeed: Int) {
        // Same clamping and byte 10/11 split as the distance value; for example, 999 gives byte 10
        // = 0xE7 and low bits 3.
        var resultValue = poiSpeed
        if (resultValue < 0 || resultValue > 999) resultValue = 1023
        pendingCharacteristicByteArray[10] = (resultValue and 255).toByte()
        // POI speed
        pendingCharacteristicByteArray[11] =
            ((pendingCharacteristicByteArray[11].toInt() and 3.inv()) or (resultValue shr 8)).toByte()
    }

    /**
     * Sets the speed limit value.
     * */
    fun setPoiSpeedLimit(poiSpeedLimit: Int) {
        // Writes the same bytes 13–14 as setSpeedLimitValue, with the same clamping.
        var resultValue = poiSpeedLimit
        if (resultValue < 0 || resultValue > 999) resultValue = 1023
        pendingCharacteristicByteArray[13] = (resultValue and 255).toByte()
        // Speed Limit
        pendingCharacteristicByteArray[14] =
            ((pendingCharacteristicByteArray[14].toInt() and 3.inv()) or (resultValue shr 8)).toByte()
    }

    /**
     * Sets the POI speed type (high nibble).
     * */
    fun setPoiSpeedType(poiSpeedType: SpeedType) {
        // High nibble of byte 9; both prefix setters keep it.
        val poiSpeedTypeBits = SolnoriaTitanDataTypes().getSpeedTypeBytes(poiSpeedType).toInt()
        pendingCharacteristicByteArray[9] = (
                (pendingCharacteristicByteArray[9] and 0x0F.toByte())
                        or (poiSpeedTypeBits shl 4).toByte()
                ).toByte()
    }

    /**
     * While true, events are dropped after the tracker update; setDisplayInfo(DisplayInfo.None)
     * also clears it.
     */
    fun setShowTestPoi(showTestPoi: Boolean) {
        isShowingTestPoi = showTestPoi
    }

    /**
     * Sets the vehicle's current speed.
     * */
    fun setSpeed(speed: Int) {
        var resultValue = speed
        if (resultValue < 0 || resultValue > 999) resultValue = 1023
        // The low 8 bits go to byte 3 and bits 8–9 to the low two bits of byte 4, keeping the
        // speed-unit nibble; 120 gives byte 3 = 120 and low bits 0, while 1023 gives 0xFF and 3.
        pendingCharacteristicByteArray[3] = (resultValue and 255).toByte()
        // Vehicles current speed
        pendingCharacteristicByteArray[4] =
            ((pendingCharacteristicByteArray[4].toInt() and 3.inv()) or (resultValue shr 8)).toByte()
    }

    /**
     * Sets the speed limit value.
     * */
    fun setSpeedLimitValue(speedLimit: Int) {
        var resultValue = speedLimit
        if (resultValue < 0 || resultValue > 999) resultValue = 1023
        // Same split into bytes 13–14; for example, 130 gives byte 13 = 130 and low bits 0 in byte
        // 14.
        pendingCharacteristicByteArray[13] = (resultValue and 255).toByte()
        // Speed Limit
        pendingCharacteristicByteArray[14] =
            ((pendingCharacteristicByteArray[14].toInt() and 3.inv()) or (resultValue shr 8)).toByte()
    }

    /**
     * Sets the speed unit (high nibble).
     * */
    fun setSpeedUnit(speedUnit: SpeedUnit) {
        val speedUnitBits = SolnoriaTitanDataTypes().getSpeedUnitBytes(speedUnit).toInt()
        // High nibble of byte 4, keeping the low bits that hold bits 8–9 of the vehicle speed.
        pendingCharacteristicByteArray[4] = (
                (pendingCharacteristicByteArray[4] and 0x0F.toByte())
                        or (speedUnitBits shl 4).toByte()
                ).toByte()
    }

    companion object
}
