/*
 * Builds the 15-byte payload of a display characteristic by packing speed, POI, distance and
 * speed-limit fields into bytes, nibbles and single bits of the inherited
 * pendingCharacteristicByteArray. onPoiUiEventReceived is the main path: it updates the
 * confirmable tracker, writes the current GPS speed, then picks one of four display states (new
 * POI, post-alarm, online speed limit, offline) and finally sets the GPS error bit. Two Rx
 * observers feed the online and location-enabled flags that this path reads, and dispose cancels
 * both. Every setter does a read-modify-write of only its own bits, so where fields share bits,
 * such as bytes 9 to 11 for POI distance and POI speed, the last call wins.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.services.radd.characteristics

import android.content.Context
import com.solnoria.PoiUiEvent
import com.solnoria.bluetooth.solnoria_peripherals.lucid.LucidConfirmablePoiTracker
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.services.radd.SolnoriaDriveDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.services.radd.SolnoriaDriveDataTypes.DisplayInfo1
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.services.radd.SolnoriaDriveDataTypes.DisplayInfo2
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.services.radd.SolnoriaDriveDataTypes.DistanceUnit
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.services.radd.SolnoriaDriveDataTypes.NumberPrefix
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.services.radd.SolnoriaDriveDataTypes.Poi
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.services.radd.SolnoriaDriveDataTypes.PoiInfo1
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.services.radd.SolnoriaDriveDataTypes.PoiInfo2
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.services.radd.SolnoriaDriveDataTypes.SpeedType
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.services.radd.SolnoriaDriveDataTypes.SpeedUnit
import com.solnoria.geospatial.types.GpsLocation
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
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Observable

/**
 * Encodes speed, POI and speed limit information into the pending display characteristic bytes.
 */
class DisplayCharacteristic(context: Context, logger: Logger, solnoriaService: SolnoriaService) :
    SolnoriaCharacteristic(context, logger, "27831544-33EE-9B9C-124D-109D6B0C0A91", solnoriaService, byteArraySize = 15),
    Disposable {

    companion object

    @Volatile
    private var locationDisabled = false

    /**
     * Starts true, so until the data-state observable emits, onPoiUiEventReceived takes the online
     * branch and shows the way speed limit rather than NetworkError.
     */
    @Volatile
    private var isOnline = true

    /**
     * Holds both observer subscriptions so dispose cancels them together; once disposed, a
     * CompositeDisposable immediately disposes anything added to it later.
     */
    private var subscriptions = CompositeDisposable()

    /**
     * Must be updated with each event before shouldShowConfirmable is read, so the confirmable bit
     * reflects the current event.
     */
    private val confirmableTracker = LucidConfirmablePoiTracker(logger)

    /**
     * SpeedViewModel turns the raw speed into a rounded integer and a unit for the user's
     * settings; the integer then passes through the 0..999 check in setSpeed(Int), which writes
     * bytes 3 and 4.
     */
    private fun setSpeed(clientSpeed: Double) {
        val speedViewModel = SpeedViewModel(
            context, clientSpeed
        )
        setSpeed(speedViewModel.speedIntegerRound)
        setSpeedUnit(speedViewModel.speedUnit)
    }

    /**
     * PoiInfo1 occupies the high nibble of byte 2 and PoiInfo2 the low nibble; only the high
     * nibble is replaced, so with byte 2 at 0x05 and a code of 2 the result is 0x25.
     */
    fun setPoiInfo1(poiInfo1: PoiInfo1) {
        val poiInfo1Byte = SolnoriaDriveDataTypes().getPoiInfo1Bytes(poiInfo1)
        pendingCharacteristicByteArray[2] =
            ((pendingCharacteristicByteArray[2].toInt() and 0x0F) or poiInfo1Byte.toInt().shl(
                4
            )).toByte()
    }

    /**
     * The POI code takes two whole bytes, 5 and 6, copied in the order the data-types helper
     * returns them.
     */
    fun setPoi(poi: Poi) {
        val array = SolnoriaDriveDataTypes().getPoiByteArrayFromPoi(poi)
        pendingCharacteristicByteArray[5] = array[0]
        pendingCharacteristicByteArray[6] = array[1]
    }

    /**
     * Branches are tested top to bottom and the first matching type wins; any detection type not
     * listed, UpcomingSpeedLimitDetection included, is sent as Poi.None.
     */
    private fun setPoi(poiDetection: PoiDetection) {
        val poi: Poi = when (poiDetection) {
            is AccidentDetection -> Poi.AccidentCrashDetect
            is SpeedCameraDetection -> Poi.CameraSpeedMobile
            is FixedSpeedCameraDetection -> Poi.CameraSpeedFixed
            is AverageSpeedCameraDetection -> Poi.CameraSpeedAverage
            is SpeedAndTrafficLightCameraDetection -> Poi.CameraSpeedAndRedLight
            is TrafficLightCameraDetection -> Poi.CameraRedLight
            is CongestionDetection -> Poi.Congestion
            is CarOnShoulderDetection -> Poi.ShoulderCar
            is RoadworkDetection -> Poi.RoadWork
            is RoadworkBlockedDetection -> Poi.RoadWorkBlocked
            is AnimalDetection -> Poi.AnimalCrossingReindeer
            is SchoolRoadDetection -> Poi.SchoolRoad
            is HelicopterSpeedCameraDetection -> Poi.HelicopterSpeedCamera
            is SpotCheckDetection -> Poi.SpotCheck
            is DangerOnTheRoadDetection -> Poi.DangerOnTheRoad
            is DistanceControlCameraDetection -> Poi.DistanceControlCamera
            is SpeedingDetection -> Poi.SpeedingVehicle
            is EmergencyVehicleDetection -> Poi.EmergencyVehicle
            else -> Poi.None
        }
        setPoi(poi)
    }

    private fun setPoiDistanceInformation(poiDetection: PoiDetection) {
        // Clears PoiInfo2 first so a stale speed-limit flag does not survive; the caller sets the
        // speed limit afterwards, which may switch PoiInfo2 back to SpeedLimit.
        setPoiInfo2(PoiInfo2.None)

        // These POIs are always shown without distance information
        if (poiDetection is SchoolRoadDetection ||
            poiDetection is AnimalDetection || poiDetection is HelicopterSpeedCameraDetection ||
            poiDetection is SpeedingDetection
        ) {
            setPoiInfo1(PoiInfo1.None)
            return
        }

        setPoiInfo1(PoiInfo1.Distance)
        val distanceViewModel = DistanceViewModel(context, poiDetection.distanceMeters)
        val distanceArray = distanceViewModel.distanceArray

        // When either check holds, PoiInfo1 goes back to None and the distance bytes and unit are
        // left as they were, because the method returns before writing them.
        if (!distanceViewModel.isDistanceGreaterThanLowerDistanceBound() || distanceViewModel.isDistanceZeroAndIsPoiTypeSlowMovingTraffic(
                poiDetection.poi.type
            )
        ) {
            // only show the POI without distance when the distance is not above the lower bound
            // or is zero in slow moving traffic
            setPoiInfo1(PoiInfo1.None)
            return
        }

        // no sign in front of the distance
        setPoiDistancePrefix(NumberPrefix.None)
        // For a metric distance with no integer part, distanceArray [0, 5] is sent as integer part
        // 5 with fractional nibble 15 (empty); imperial values always take the else branch, so [0,
        // 5] there becomes 0 and 5.
        if (distanceArray[0] <= 0 && distanceViewModel.measurementType != MeasurementType.Imperial) {
            // no integer part: show the fractional digits as integer and leave the fractional part empty (15)
            setPoiDistanceIntegerPart(distanceArray[1])
            setPoiDistanceFractionalPart(15)
        } else {
            // this section is also responsible for miles
            setPoiDistanceIntegerPart(distanceArray[0])
            setPoiDistanceFractionalPart(distanceArray[1])
        }

        // Written last, into the high nibble of byte 9, which setPoiSpeedType also uses.
        setPoiDistanceUnit(distanceViewModel.getPoiDistanceUnit())
    }

    /**
     * Overload chosen for real detections: it fills either the distance or the average-speed
     * fields and then the speed limit. The speed limit comes last because
     * setPoiDistanceInformation resets PoiInfo2 to None and setSpeedLimit may set it to SpeedLimit
     * again.
     */
    private fun setPoiInfo1(poiDetection: PoiDetection, poiSpeedLimit: Double?) {
        if (poiDetection is EmergencyVehicleDetection) {
            // emergency vehicles are shown without speed limit, POI info or distance
            setSpeedLimit(0.0)
            setPoiInfo1(PoiInfo1.None)
            setPoiInfo2(PoiInfo2.None)
            // Out-of-range values make the setters write their sentinels: 1023 across bytes 10 and
            // 11 and 15 in the fractional nibble.
            setPoiDistanceIntegerPart(-1)
            setPoiDistanceFractionalPart(-1)
            return
        }

        val averageSpeedInformation =
            (poiDetection as? AverageSpeedCameraDetection)?.averageSpeedInformation
        if (averageSpeedInformation != null) {
            setPoiSpeedInformation(averageSpeedInformation)
        } else {
            setPoiDistanceInformation(poiDetection)
        }
        // A null limit becomes 0.0, which setSpeedLimit sends as the 1023 sentinel together with
        // PoiInfo2.None.
        setSpeedLimit(poiSpeedLimit ?: 0.toDouble())
    }

    /**
     * Writes the average speed into the same bytes 9 to 11 that distance uses, with PoiInfo1.Speed
     * as the paired flag. The value is rounded up (speedIntegerCeil), while the vehicle speed is
     * rounded to nearest.
     */
    private fun setPoiSpeedInformation(averageSpeedCameraInformation: AverageSpeedCameraInformation) {
        setPoiInfo1(PoiInfo1.Speed)
        setPoiSpeedType(SpeedType.Average) // only average is implemented here
        setPoiSpeedPrefix(NumberPrefix.None)
        val speedViewModel = SpeedViewModel(
            context,
            averageSpeedCameraInformation.averageSpeedInMetersPerSecond
        )
        setPoiSpeed(speedViewModel.speedIntegerCeil)
    }

    /**
     * Returns true only when the limit, once converted and rounded, is above zero; callers use the
     * result to choose DisplayInfo2.SpeedLimit or None.
     */
    private fun setSpeedLimit(speedLimit: Double): Boolean {
        val clientSpeedViewModel = SpeedViewModel(context, speedLimit)

        return if (clientSpeedViewModel.speedIntegerRoundForSpeedLimit > 0) {
            setSpeedLimitValue(clientSpeedViewModel.speedIntegerRoundForSpeedLimit)
            setPoiInfo2(PoiInfo2.SpeedLimit)
            true
        } else {
            // 1023 is the largest 10-bit value and is what every range-checked 10-bit setter
            // writes for "no value".
            setSpeedLimitValue(1023)
            setPoiInfo2(PoiInfo2.None)
            false
        }
    }

    /**
     * Marks the current POI as confirmed.
     */
    fun confirmCurrentPoi() {
        confirmableTracker.confirm()
    }

    /**
     * Cancels both observer subscriptions; it leaves the payload bytes and the tracker as they
     * are.
     */
    override fun dispose() {
        subscriptions.dispose()
    }

    override fun isDisposed(): Boolean {
        return subscriptions.isDisposed
    }

    /*
     * Updates the pending display bytes from a POI UI event.
     */
    fun onPoiUiEventReceived(poiUiEvent: PoiUiEvent) {
        // Runs first so that shouldShowConfirmable, read further down in two branches, already
        // reflects this event.
        confirmableTracker.update(poiUiEvent)

        /*
         * displayInfo1Byte
         */

        setDisplayInfo1(DisplayInfo1.Speed)
        // speed is only used with an accuracy of at most 100
        if (poiUiEvent.gpsLocation.hasSpeed() && !(poiUiEvent.gpsLocation.accuracy > 100)
        ) {
            setSpeed(poiUiEvent.gpsLocation.speed)
        } else {
            // -1 is outside 0..999, so bytes 3 and 4 receive the 1023 "no speed" sentinel.
            setSpeed(-1)
        }

        /*
         * displayInfo2Byte
         */

        val poiDetection = poiUiEvent.poiDetection.takeIf {
            // Ignore advisory speed limited roads
            it != null && it.poi.type != PoiType.ADVISORY_SPEED_LIMITED_ROAD
        }

        when {
            // new POI should be shown
            poiDetection != null && poiUiEvent.isMinimumSpeedReached -> {
                // grey out POI if warning is shown in opposite direction
                setPoiShowGrey(poiUiEvent.shouldShowPoiInOppositeSideAsTonedDown() == true)

                // An upcoming speed limit shows no POI icon, only the way speed limit; if legal
                // speeding is reported, DisplayInfo2 is switched to Poi with SpeedingVehicle,
                // overriding the SpeedLimit value just set while the speed limit bytes stay
                // written.
                if (poiDetection is UpcomingSpeedLimitDetection) {
                    setPoiInfo1(PoiInfo1.None)
                    setPoiInfo2(PoiInfo2.None)
                    if (setSpeedLimit(poiUiEvent.waySpeedLimit ?: 0.toDouble())) {
                        setDisplayInfo2(DisplayInfo2.SpeedLimit)
                    } else {
                        setDisplayInfo2(DisplayInfo2.None)
                    }
                    if (poiUiEvent.isLegalSpeedingRespectingRampEffect) {
                        setDisplayInfo2(DisplayInfo2.Poi)
                        setPoi(Poi.SpeedingVehicle)
                    }
                } else {
                    // Order matters here: setPoi(poiDetection) writes the POI code, and the
                    // two-argument setPoiInfo1 then fills the distance or speed fields and the
                    // speed limit.
                    setDisplayInfo2(DisplayInfo2.Poi)
                    setPoi(poiDetection)
                    setPoiConfirmable(
                        confirmableTracker.shouldShowConfirmable,
                    )
                    setPoiInfo1(poiDetection, poiUiEvent.speedLimitForPoi)
                }
                // The network warning is written only in this branch and cleared in the offline
                // branch; the post-alarm and online branches leave the bit as it was.
                setShowNetworkWarning(!isOnline)
            }
            // shortly after the POI
            poiUiEvent.isWithinPostAlarmPeriod() -> {
                // Only PoiInfo1 and the grey bit are reset, so DisplayInfo2, the POI code and the
                // speed limit keep the values of the previous event.
                setPoiInfo1(PoiInfo1.None)
                setPoiShowGrey(false)
            }
            // only when connected to the network
            isOnline -> {
                // With no POI in view, the way speed limit is shown if it is positive, and the POI
                // code is cleared to Poi.None.
                if (setSpeedLimit(poiUiEvent.waySpeedLimit ?: 0.toDouble())) {
                    setDisplayInfo2(DisplayInfo2.SpeedLimit)
                } else {
                    setDisplayInfo2(DisplayInfo2.None)
                }
                setPoiConfirmable(confirmableTracker.shouldShowConfirmable)
                setPoiInfo1(PoiInfo1.None)
                setPoi(Poi.None)
            }
            // offline: show the network error instead
            else -> {
                // The warning bit is cleared because NetworkError in DisplayInfo2 already shows
                // the offline state.
                setShowNetworkWarning(false)
                setDisplayInfo2(DisplayInfo2.NetworkError)
            }
        }
        // Set after the when block, so it applies in every branch, based on the latest
        // location-state emission.
        setShowGpsError(locationDisabled)
    }

    /**
     * Subscribes with an onNext handler only; each emission replaces isOnline, which the next
     * onPoiUiEventReceived call reads.
     */
    fun setDataStateObserver(dataStateSource: Observable<Boolean>) {
        subscriptions.add(dataStateSource.subscribe({ dataStateNormal: Boolean ->
            isOnline = dataStateNormal
        }))
    }

    //region Custom setter
    fun setDisplayInfo1(displayInfo1: DisplayInfo1) {
        // DisplayInfo1 takes the high nibble of byte 1, and the low nibble, DisplayInfo2, is
        // preserved.
        val displayInfo1Byte = SolnoriaDriveDataTypes().getDisplayInfo1Bytes(displayInfo1)
        pendingCharacteristicByteArray[1] =
            ((pendingCharacteristicByteArray[1].toInt() and 0x0F) or displayInfo1Byte.toInt().shl(
                4
            )).toByte()
    }

    fun setDisplayInfo2(displayInfo2: DisplayInfo2) {
        // Kotlin's infix and/or are evaluated left to right, so this reads as (byte 1 and 0xF0) or
        // code, replacing only the low nibble.
        val displayInfo2Byte = SolnoriaDriveDataTypes().getDisplayInfo2Bytes(displayInfo2)
        pendingCharacteristicByteArray[1] =
            (pendingCharacteristicByteArray[1].toInt() and 0xF0 or displayInfo2Byte.toInt()).toByte()
    }

    /**
     * Each emission is stored inverted, so locationDisabled is true once the observable reports
     * location as off.
     */
    fun setLocationStateObserver(observable: Observable<Boolean>) {
        subscriptions.add(observable.subscribe({ enabled: Boolean ->
            locationDisabled = !enabled
        }))
    }

    /**
     * Replaces only the display info, POI and POI flag fields with a padlock; speed, distance and
     * speed limit bytes keep their previous values.
     */
    fun setPadlockDisplay() {
        setDisplayInfo1(DisplayInfo1.Speed)
        setDisplayInfo2(DisplayInfo2.Poi)
        setPoi(Poi.Padlock)
        setPoiInfo1(PoiInfo1.None)
        setPoiInfo2(PoiInfo2.None)
        setPoiConfirmable(false)
        setPoiShowGrey(false)
    }

    /**
     * The confirmable flag is bit 0 of byte 7; the mask 1.inv() keeps the other seven bits,
     * including the grey bit.
     */
    fun setPoiConfirmable(poiConfirmable: Boolean) {
        pendingCharacteristicByteArray[7] = ((pendingCharacteristicByteArray[7].toInt() and 1.inv())
            or getIntFromBoolean(poiConfirmable)).toByte()
    }

    fun setPoiDistanceFractionalPart(poiDistanceFractionalPart: Int) {
        var portion = poiDistanceFractionalPart
        // The fractional digit must be 0..9; anything else, such as the -1 used for emergency
        // vehicles, becomes 15, the empty marker in the high nibble of byte 11.
        if (portion < 0 || portion > 9) {
            portion = 15
        }
        pendingCharacteristicByteArray[11] = ((pendingCharacteristicByteArray[11].toInt() and 0x0F)
                or portion.shl(4)).toByte()
    }

    fun setPoiDistanceIntegerPart(poiDistanceIntegerPart: Int) {
        // The value is 10 bits wide: the low 8 go into byte 10 and bits 8 and 9 into the low two
        // bits of byte 11. For example 250 gives 0xFA with 0 in byte 11, and 1023 gives 0xFF with
        // 3.
        val distance: Int = if (poiDistanceIntegerPart < 0 || poiDistanceIntegerPart > 999) {
            1023
        } else poiDistanceIntegerPart

        pendingCharacteristicByteArray[10] = distance.toByte()
        // Mask 0xFC keeps bits 2 to 7 of byte 11, so the fractional nibble written by
        // setPoiDistanceFractionalPart survives.
        pendingCharacteristicByteArray[11] =
            (pendingCharacteristicByteArray[11].toInt() and 0xFC or distance.shr(8)).toByte()
    }

    fun setPoiDistancePrefix(poiDistancePrefix: NumberPrefix) {
        // The distance prefix and the speed prefix share the low nibble of byte 9; whichever is
        // written last is sent.
        val poiDistancePrefixByte = SolnoriaDriveDataTypes().getNumberPrefixBytes(poiDistancePrefix)
        pendingCharacteristicByteArray[9] =
            (pendingCharacteristicByteArray[9].toInt() and 0xF0 or poiDistancePrefixByte.toInt()).toByte()
    }

    fun setPoiDistanceUnit(poiDistanceUnit: DistanceUnit) {
        val poiDistanceUnitByte = SolnoriaDriveDataTypes().getDistanceUnitBytes(poiDistanceUnit)
        pendingCharacteristicByteArray[9] =
            ((pendingCharacteristicByteArray[9].toInt() and 0x0F) or poiDistanceUnitByte.toInt().shl(
                4
            )).toByte()
    }

    fun setPoiInfo2(poiInfo2: PoiInfo2) {
        val poiInfo2Byte = SolnoriaDriveDataTypes().getPoiInfo2Bytes(poiInfo2)
        pendingCharacteristicByteArray[2] =
            (pendingCharacteristicByteArray[2].toInt() and 0xF0 or poiInfo2Byte.toInt()).toByte()
    }

    /**
     * Progress fills all of byte 8; values outside 0..254 become 255.
     */
    fun setPoiProgress(progress: Int) {
        val poiprogress: Int = if (progress < 0 || progress > 254) {
            255
        } else progress

        pendingCharacteristicByteArray[8] = poiprogress.toByte()
    }

    /**
     * The grey flag is bit 1 of byte 7, next to the confirmable bit 0.
     */
    fun setPoiShowGrey(showGrey: Boolean) {
        pendingCharacteristicByteArray[7] = ((pendingCharacteristicByteArray[7].toInt() and 2.inv())
            or (getIntFromBoolean(showGrey).shl(1))).toByte()
    }

    /**
     * Uses the same 10-bit layout in bytes 10 and 11 as setPoiDistanceIntegerPart, so it
     * overwrites any distance integer part.
     */
    fun setPoiSpeed(poiSpeed: Int) {
        val speed: Int = if (poiSpeed < 0 || poiSpeed > 999) {
            1023
        } else poiSpeed

        pendingCharacteristicByteArray[10] = speed.toByte()
        pendingCharacteristicByteArray[11] =
            (pendingCharacteristicByteArray[11].toInt() and 0xFC or speed.shr(8)).toByte()
    }

    fun setPoiSpeedPrefix(poiSpeedPrefix: NumberPrefix) {
        val poiSpeedPrefixByte = SolnoriaDriveDataTypes().getNumberPrefixBytes(poiSpeedPrefix)
        pendingCharacteristicByteArray[9] =
            (pendingCharacteristicByteArray[9].toInt() and 0xF0 or poiSpeedPrefixByte.toInt()).toByte()
    }

    /**
     * Shares the high nibble of byte 9 with setPoiDistanceUnit.
     */
    fun setPoiSpeedType(poiSpeedType: SpeedType) {
        val poiSpeedTypeByte = SolnoriaDriveDataTypes().getSpeedTypeBytes(poiSpeedType)
        pendingCharacteristicByteArray[9] =
            ((pendingCharacteristicByteArray[9].toInt() and 0x0F) or poiSpeedTypeByte.toInt().shl(4)).toByte()
    }

    /**
     * The GPS error flag is bit 1 of byte 0; the binary mask leaves every other bit of byte 0
     * unchanged.
     */
    fun setShowGpsError(show: Boolean) {
        pendingCharacteristicByteArray[0] = ((pendingCharacteristicByteArray[0].toInt() and 0b00000010.inv())
            or (getIntFromBoolean(show).shl(1))).toByte()
    }

    /**
     * The network warning flag is bit 4 of byte 0.
     */
    fun setShowNetworkWarning(show: Boolean) {
        pendingCharacteristicByteArray[0] = ((pendingCharacteristicByteArray[0].toInt() and 0b00010000.inv())
            or (getIntFromBoolean(show).shl(4))).toByte()
    }

    /**
     * Speed is 10 bits: byte 3 holds the low 8 and the low two bits of byte 4 hold bits 8 and 9;
     * the speed unit nibble in byte 4 is preserved.
     */
    fun setSpeed(speed: Int) {
        val spd: Int = if (speed < 0 || speed > 999) {
            1023
        } else speed

        pendingCharacteristicByteArray[3] = spd.toByte()
        pendingCharacteristicByteArray[4] =
            (pendingCharacteristicByteArray[4].toInt() and 0xFC or spd.shr(8)).toByte()
    }

    /**
     * Unlike onPoiUiEventReceived, this also sets the GPS error bit from the fix quality; with no
     * speed or an accuracy above 100 it sends the 1023 sentinel with the error shown.
     */
    fun setSpeedFromLocation(location: GpsLocation) {
        // speed is only used with an accuracy of at most 100
        if (!location.hasSpeed() || location.accuracy > 100) {
            setShowGpsError(true)
            setSpeed(-1)
            return
        }
        setShowGpsError(false)
        setSpeed(location.speed)
    }

    /**
     * The speed limit uses the same 10-bit split in bytes 13 and 14, with 1023 for out-of-range or
     * missing values.
     */
    fun setSpeedLimitValue(speedLimit: Int) {
        val speedLmtVal: Int = if (speedLimit < 0 || speedLimit > 999) {
            1023
        } else speedLimit

        pendingCharacteristicByteArray[13] = speedLmtVal.toByte()
        pendingCharacteristicByteArray[14] =
            (pendingCharacteristicByteArray[14].toInt() and 0xFC or speedLmtVal.shr(8)).toByte()
    }

    /**
     * The unit takes the high nibble of byte 4 and keeps the low nibble, whose lowest two bits
     * carry the upper bits of the speed.
     */
    fun setSpeedUnit(speedUnit: SpeedUnit) {
        val speedUnitByte = SolnoriaDriveDataTypes().getSpeedUnitBytes(speedUnit)
        pendingCharacteristicByteArray[4] =
            ((pendingCharacteristicByteArray[4].toInt() and 0x0F) or speedUnitByte.toInt().shl(4)).toByte()
    }
    //endregion
}
