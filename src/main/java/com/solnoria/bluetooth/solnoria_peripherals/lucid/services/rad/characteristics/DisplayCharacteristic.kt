/*
 * Builds the display characteristic's byte buffer from POI events, speed and speed-limit data,
 * network and location state, and road-pricing figures. Each setter rewrites one bit field of
 * pendingCharacteristicByteArray, inherited from SolnoriaCharacteristic. It masks the target bits
 * and ORs in the new value, so neighbouring fields survive, but several fields share bytes and the
 * last setter to run wins. onPoiUiEventReceived is the main path: it updates the confirmable
 * tracker, picks chain-lock, POI, post-alarm or plain speed-limit content, then re-applies the
 * warning bits. Observers and updateRoadPricingBytes feed volatile state that later events read,
 * and dispose clears the observer subscriptions.
 */
package com.solnoria.bluetooth.solnoria_peripherals.lucid.services.rad.characteristics

import android.content.Context

import com.solnoria.PoiUiEvent
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceReportingFlowsHandler
import com.solnoria.bluetooth.solnoria_peripherals.common.NewSolnoriaDriveFamilyDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.bluetooth.solnoria_peripherals.common.UpcomingSpeedLimitDetectionHandler
import com.solnoria.bluetooth.solnoria_peripherals.lucid.LucidConfirmablePoiTracker
import com.solnoria.bluetooth.solnoria_peripherals.lucid.services.rad.LucidDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.services.radd.SolnoriaDriveDataTypes
import com.solnoria.geospatial.extensions.isCamera
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_detector.detector.PoiDetection
import com.solnoria.poi_detector.detector.accidentDetector.detection.AccidentDetection
import com.solnoria.poi_detector.detector.animalDetector.detection.AnimalDetection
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
import com.solnoria.utility.isAlpha
import com.solnoria.utility.DistanceViewModel
import com.solnoria.utility.MeasurementUtility.MeasurementType
import com.solnoria.utility.SpeedViewModel

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable

/**
 * isAdvisorySpeedLimitSupportEnabled is a function, so the setting is read again on every
 * upcoming-speed-limit event rather than fixed at construction. deviceReportingFlowsHandler is
 * only used for its isInReportingState flag, which suspends POI updates.
 */
class DisplayCharacteristic(
    context: Context,
    logger: Logger,
    solnoriaService: SolnoriaService,
    private val deviceReportingFlowsHandler: DeviceReportingFlowsHandler,
    private val isAdvisorySpeedLimitSupportEnabled: () -> Boolean,
) : SolnoriaCharacteristic(
    context, logger,
    "27831544-33EE-9B9C-124D-109D6B0C0A91",
    solnoriaService,
    when (isAlpha()) {
        /**
         * The last superclass argument is 21 when isAlpha() returns true and 18 otherwise; every
         * buffer index this class writes lies between 0 and 17.
         */
        true -> 21
        else -> 18
    },
), Disposable {

    // Starts true, so no network warning shows until the data-state observer reports offline. Only
    // that observer's transitions change it, and it is re-applied as bit 4 of byte 0 on each
    // active POI event.
    @Volatile
    private var isOnline = true

    // Holds the inverse of the location-state observable's last value and drives bit 1 of byte 0.
    @Volatile
    private var locationDisabled = false

    // Set from outside this class. While it is true, onPoiUiEventReceived leaves the buffer alone.
    // Any setDisplayInfo(None) call, for example from setResetScreenValues, clears it.
    @Volatile
    var isShowingTestPoi = false

    // While true, POI events still update the confirmable tracker but write nothing to the buffer.
    @Volatile
    var showChargingNotification = false

    @Volatile
    private var showPowerSaveModeNotification = false

    // Set by updateRoadPricingBytes. The cached figures below reach the buffer only in the
    // no-detection branch of onPoiUiEventReceived.
    @Volatile
    private var roadPricingActive = false

    @Volatile
    private var roadPricingTotalCost = 0.0

    @Volatile
    private var roadPricingZoneCost = 0.0

    @Volatile
    private var roadPricingZoneDistanceMeters = 0.0

    @Volatile
    private var roadPricingZone = 0

    // Updated with every POI event before any early return. Its shouldShowConfirmable result gates
    // the confirmable prompt, and confirmCurrentPoi and rejectCurrentPoi forward to it.
    private val confirmableTracker = LucidConfirmablePoiTracker(logger)

    // Holds the data-state and location-state subscriptions so that dispose can release them
    // together.
    private val subscriptions = CompositeDisposable()

    // Passed to a new UpcomingSpeedLimitDetectionHandler on each upcoming-speed-limit event, which
    // calls back one of these two methods. Both write the upcoming value into bytes 15 to 17, and
    // the current limit, its type and the overspeed bit into bytes 12 to 14 and byte 7.
    private val upcomingSpeedLimitCallback = object :
        UpcomingSpeedLimitDetectionHandler.Callback {

        override fun onShowUpcomingAdvisorySpeedLimit(
            upcomingAdvisorySpeedLimit: Double,
            speedLimit: Double,
            speedLimitType: UpcomingSpeedLimitDetectionHandler.SpeedLimitType,
            isSpeeding: Boolean,
        ) {
            // Advisory upcoming values are tagged Recommended; the legal variant below keeps the
            // default Instantaneous type.
            setSpeedUpcomingLimit(upcomingAdvisorySpeedLimit, LucidDataTypes.SpeedType.Recommended)
            setSpeedLimit(speedLimit, speedLimitType.lucid, isSpeeding)
        }

        override fun onShowUpcomingLegalSpeedLimit(
            upcomingLegalSpeedLimit: Double,
            speedLimit: Double,
            speedLimitType: UpcomingSpeedLimitDetectionHandler.SpeedLimitType,
            isSpeeding: Boolean,
        ) {
            setSpeedUpcomingLimit(upcomingLegalSpeedLimit)
            setSpeedLimit(speedLimit, speedLimitType.lucid, isSpeeding)
        }
    }

    // SpeedViewModel supplies both the rounded number and the unit, so the value in bytes 3 to 4
    // and the unit nibble in byte 4 come from the same conversion.
    private fun setSpeed(clientSpeed: Double) {
        val viewModel =
            SpeedViewModel(context, clientSpeed)

        setSpeed(viewModel.speedIntegerRound)
        setSpeedUnit(viewModel.solnoriaTSpeedUnit)
    }

    // LucidDataTypes encodes the POI as two bytes, which go to indices 5 and 6; no other byte
    // changes.
    fun setPoi(poi: NewSolnoriaDriveFamilyDataTypes.Poi) {
        val poiArray = LucidDataTypes().getPoiByteArrayFromPoi(poi)
        pendingCharacteristicByteArray[5] = poiArray[0]
        pendingCharacteristicByteArray[6] = poiArray[1]
    }

    /**
     * Shows the road pricing POI with the cost zone, the zone distance in km and the total cost in DKK.
     */
    private fun applyRoadPricingBytes(
        totalCost: Double,
        zoneCost: Double,
        zoneDistanceMeters: Double,
        zone: Int,
    ) {
        // Worked example: zoneDistanceMeters 2350 gives distanceKm 2.35, displayInt 2 and
        // displayFrac (23.5).toInt() % 10 = 3, shown as 2.3 km. The fraction is truncated rather
        // than rounded, and 1000 km or more clamps to 999.
        val distanceKm = zoneDistanceMeters / 1000.0
        val displayUnit = LucidDataTypes.DistanceUnit.Kilometer
        val displayInt  = distanceKm.toInt().coerceIn(0, 999)
        val displayFrac = ((distanceKm * 10).toInt() % 10).coerceIn(0, 9)

        // The cost decimal is only shown below 1; 0xF leaves it blank
        val costInt           = totalCost.toInt().coerceIn(0, 999)
        // For totalCost 0.75, costInt is 0 and costDecimal is 7. For 12.4, costInt is 12 and
        // costDecimal is 0xF. Negative costs clamp to 0 in both parts.
        val costDecimal       = if (totalCost < 1.0) ((totalCost * 10).toInt() % 10).coerceIn(0, 9) else 0xF

        // Display info becomes Poi and PoiInfo1 becomes Distance, so the distance fields written
        // next are shown. setCostZone then puts the zone into byte 8, replacing the progress value
        // written earlier in the same event.
        setDisplayInfo(LucidDataTypes.DisplayInfo.Poi)
        setPoi(NewSolnoriaDriveFamilyDataTypes.Poi.RoadPricing)
        setPoiInfo1(LucidDataTypes.PoiInfo1.Distance)
        setCostZone(zone)
        setPoiDistanceUnit(displayUnit)
        setPoiDistancePrefix(LucidDataTypes.NumberPrefix.None)
        setPoiDistanceIntegerPart(displayInt)
        setPoiDistanceFractionalPart(displayFrac)
        // Bytes 15 to 17 are shared with the upcoming speed limit, so these cost writes replace
        // any upcoming limit. Currency and prefix sit in different nibbles of byte 15, and integer
        // and fraction in different bits of byte 17, so their order does not matter.
        setDrivingCostCurrency(LucidDataTypes.DrivingCostCurrency.DKK)
        setDrivingCostNumberPrefix(LucidDataTypes.NumberPrefix.None)
        setDrivingCostIntegerPart(costInt)
        setDrivingCostFractionalPart(costDecimal)
        // Byte 8 is read after the writes, so the log shows the clamped zone.
        logger.debug(
            "RoadPricingPOC",
            "applyRoadPricingBytes: total=$costInt.${if (costDecimal == 0xF) "-" else costDecimal} " +
            "distance=$displayInt.${displayFrac}km zone=$zone " +
            "(byte8=0x${"%02X".format(pendingCharacteristicByteArray[8])})",
        )
    }

    private fun setPoi(poiDetection: PoiDetection) {
        // The first matching branch wins. Any detection type not listed, including
        // SpeedingDetection, becomes Poi.None.
        val poi = when (poiDetection) {
            is AccidentDetection -> NewSolnoriaDriveFamilyDataTypes.Poi.Accident
            is SpeedCameraDetection -> NewSolnoriaDriveFamilyDataTypes.Poi.CameraSpeedMobile
            is FixedSpeedCameraDetection -> NewSolnoriaDriveFamilyDataTypes.Poi.CameraSpeedFixed
            is AverageSpeedCameraDetection -> NewSolnoriaDriveFamilyDataTypes.Poi.CameraSpeedAverage
            is SpeedAndTrafficLightCameraDetection -> NewSolnoriaDriveFamilyDataTypes.Poi.CameraSpeedAndRedLight
            is TrafficLightCameraDetection -> NewSolnoriaDriveFamilyDataTypes.Poi.CameraRedLight
            is CongestionDetection -> NewSolnoriaDriveFamilyDataTypes.Poi.Congestion
            is CarOnShoulderDetection -> NewSolnoriaDriveFamilyDataTypes.Poi.ShoulderCar
            is RoadworkDetection -> NewSolnoriaDriveFamilyDataTypes.Poi.RoadWork
            is RoadworkBlockedDetection -> NewSolnoriaDriveFamilyDataTypes.Poi.RoadWorkBlocked
            is AnimalDetection -> NewSolnoriaDriveFamilyDataTypes.Poi.AnimalOnRoad
            is SchoolRoadDetection -> NewSolnoriaDriveFamilyDataTypes.Poi.SchoolRoad
            is HelicopterSpeedCameraDetection -> NewSolnoriaDriveFamilyDataTypes.Poi.HelicopterSpeedCamera
            is SpotCheckDetection -> NewSolnoriaDriveFamilyDataTypes.Poi.SpotCheck
            is DistanceControlCameraDetection -> NewSolnoriaDriveFamilyDataTypes.Poi.DistanceControlCamera
            is DangerOnTheRoadDetection -> NewSolnoriaDriveFamilyDataTypes.Poi.DangerOnTheRoad
            is UpcomingSpeedLimitDetection -> NewSolnoriaDriveFamilyDataTypes.Poi.UpcomingSpeedLimit
            is EmergencyVehicleDetection -> NewSolnoriaDriveFamilyDataTypes.Poi.EmergencyVehicle
            else -> NewSolnoriaDriveFamilyDataTypes.Poi.None
        }

        setPoi(poi)
    }

    private fun setPoiAverageSpeed(averageSpeed: Double) {
        val speedViewModel =
            SpeedViewModel(context, averageSpeed)
        // The speed fields are written only when the SpeedViewModel ceiling value is nonzero.
        // Otherwise PoiInfo1 and bytes 9 to 11 keep whatever an earlier update left there.
        if (speedViewModel.speedIntegerCeil != 0) {
            // Speed mode reuses the distance slots: the type goes into the high nibble of byte 9,
            // and the value into bytes 10 to 11.
            setPoiInfo1(LucidDataTypes.PoiInfo1.Speed)
            setPoiSpeedType(LucidDataTypes.SpeedType.Average)
            setPoiSpeedPrefix(LucidDataTypes.NumberPrefix.None)
            setPoiSpeed(speedViewModel.speedIntegerCeil)
        }
    }

    private fun setPoiDistanceInformation(
        poiDetection: PoiDetection,
        distanceViewModel: DistanceViewModel,
    ) {
        // PoiInfo2 is cleared here. For non-upcoming detections, the caller's later setSpeedLimit
        // call rewrites it, so the speed-limit badge is decided after this method.
        setPoiInfo2(LucidDataTypes.PoiInfo2.None)

        // Animal and helicopter detections never show a distance, whatever its value.
        if ((poiDetection is AnimalDetection) || (poiDetection is HelicopterSpeedCameraDetection)) {
            setPoiInfo1(LucidDataTypes.PoiInfo1.None)
        } else if (distanceViewModel.isDistanceGreaterThanLowerDistanceBound() &&
            !distanceViewModel.isDistanceZeroAndIsPoiTypeSlowMovingTraffic(poiDetection.poi.type)
        ) {
            // A distance is shown only above the view model's lower bound, and never for a
            // zero-distance slow-moving-traffic POI.
            setPoiInfo1(LucidDataTypes.PoiInfo1.Distance)

            val intsAndFrac = distanceViewModel.distanceArray

            setPoiDistancePrefix(LucidDataTypes.NumberPrefix.None)

            // For a metric distance whose first element is zero, the second element is shown as
            // the whole number and the fraction is marked unused. Imperial distances always send
            // both parts.
            if ((intsAndFrac[0] > 0) || (distanceViewModel.measurementType == MeasurementType.Imperial)) {
                setPoiDistanceIntegerPart(intsAndFrac[0])
                setPoiDistanceFractionalPart(intsAndFrac[1])
            } else {
                setPoiDistanceIntegerPart(intsAndFrac[1])
                // This indicates the fractional is not used
                setPoiDistanceFractionalPart(0xf)
            }

            // Any unit other than mile, kilometre and metre falls back to foot.
            setPoiDistanceUnit(
                when (distanceViewModel.getPoiDistanceUnit()) {
                    SolnoriaDriveDataTypes.DistanceUnit.Mile -> LucidDataTypes.DistanceUnit.Mile
                    SolnoriaDriveDataTypes.DistanceUnit.Kilometer -> LucidDataTypes.DistanceUnit.Kilometer
                    SolnoriaDriveDataTypes.DistanceUnit.Meter -> LucidDataTypes.DistanceUnit.Meter
                    else -> LucidDataTypes.DistanceUnit.Foot
                },
            )
        } else {
            // Zeroes the prefix, integer and fraction, so digits from an earlier POI are not left
            // in bytes 9 to 11; the unit nibble is kept.
            setPoiInfo1(LucidDataTypes.PoiInfo1.None)
            setPoiDistancePrefix(LucidDataTypes.NumberPrefix.None)
            setPoiDistanceIntegerPart(0)
            setPoiDistanceFractionalPart(0)
        }
    }

    // Bit 1 of byte 0. The mask clears only that bit before ORing in the flag, so the rest of byte
    // 0 stays intact.
    private fun setShowGpsError(show: Boolean) {
        pendingCharacteristicByteArray[0] =
            ((pendingCharacteristicByteArray[0].toInt() and 0b00000010.inv()) or (getIntFromBoolean(
                show,
            ) shl 1)).toByte()
    }

    // Bit 4 of byte 0, written the same way.
    private fun setShowNetworkWarning(show: Boolean) {
        pendingCharacteristicByteArray[0] =
            ((pendingCharacteristicByteArray[0].toInt() and 0b00010000.inv()) or (getIntFromBoolean(
                show,
            ) shl 4)).toByte()
    }

    // Ten-bit field: the low 8 bits go to byte 3 and the top 2 to bits 0 and 1 of byte 4, which
    // keeps the unit nibble. For 300, byte 3 gets 0x2C and byte 4 gets 1 in its low bits. Values
    // outside 0 to 999, such as -1, become 1023, which sets all ten bits.
    private fun setSpeed(speed: Int) {
        val clampedSpeed = if (speed in 0..999) speed else 1023
        pendingCharacteristicByteArray[3] = clampedSpeed.toByte()
        pendingCharacteristicByteArray[4] =
            ((pendingCharacteristicByteArray[4].toInt() and 0b00000011.inv()) or (clampedSpeed shr 8)).toByte()
    }

    // Also sets the overspeed bit in byte 7 and PoiInfo2, so one call decides both the value and
    // whether the speed-limit badge is shown.
    private fun setSpeedLimit(
        speedLimit: Double,
        type: LucidDataTypes.SpeedType = LucidDataTypes.SpeedType.Instantaneous,
        showWarningBadge: Boolean = false,
    ) {
        setSpeedLimitType(type)

        setPoiOverspeed(showWarningBadge)

        val speedViewModel =
            SpeedViewModel(context, speedLimit)
        // A rounded limit of zero or less, such as the -1.0 from setResetScreenValues, writes 1023
        // and hides the badge by setting PoiInfo2 to None.
        if (speedViewModel.speedIntegerRoundForSpeedLimit > 0) {
            setSpeedLimitValue(speedViewModel.speedIntegerRoundForSpeedLimit)
            setPoiInfo2(LucidDataTypes.PoiInfo2.SpeedLimit)
        } else {
            setSpeedLimitValue(1023)
            setPoiInfo2(LucidDataTypes.PoiInfo2.None)
        }
    }

    private fun setSpeedUpcomingLimit(
        speedLimit: Double,
        type: LucidDataTypes.SpeedType = LucidDataTypes.SpeedType.Instantaneous,
    ) {
        // The type and prefix share byte 15 with the driving-cost currency and prefix, so writing
        // either one replaces the other.
        setUpcomingSpeedLimitType(type)

        // The prefix is always Equals for an upcoming limit.
        setUpcomingSpeedLimitPrefix(LucidDataTypes.NumberPrefix.Equals)

        val speedViewModel =
            SpeedViewModel(context, speedLimit)
        // A rounded limit that is not positive falls back to 1023.
        if (speedViewModel.speedIntegerRoundForSpeedLimit > 0) {
            setUpcomingSpeedLimitValue(speedViewModel.speedIntegerRoundForSpeedLimit)
        } else {
            setUpcomingSpeedLimitValue(1023)
        }
    }

    private fun setUpcomingSpeedLimitValue(upcomingSpeedLimit: Int) {
        // Bytes 16 to 17 are the same slots setDrivingCostIntegerPart uses. Only bits 0 and 1 of
        // byte 17 change here, so the driving-cost fraction nibble survives.
        val clampedUpcomingSpeedLimit = if (upcomingSpeedLimit in 0..999) {
            upcomingSpeedLimit
        } else {
            1023
        }

        pendingCharacteristicByteArray[16] = clampedUpcomingSpeedLimit.toByte()
        pendingCharacteristicByteArray[17] =
            ((pendingCharacteristicByteArray[17].toInt() and 0b00000011.inv()) or (clampedUpcomingSpeedLimit shr 8)).toByte()
    }

    // Only the tracker changes here. Its new state is read through shouldShowConfirmable on the
    // next POI event.
    fun confirmCurrentPoi() = confirmableTracker.confirm()

    // CompositeDisposable.clear disposes the current subscriptions but leaves the container
    // usable, so observers can be registered again afterwards.
    override fun dispose() {
        subscriptions.clear()
    }

    override fun isDisposed(): Boolean {
        return subscriptions.isDisposed
    }

    // Rebuilds the screen for one POI event, and the order of steps matters. The tracker update
    // runs first, even when the method returns early. Display info and progress are reset before
    // the branches. The GPS and network bits are re-applied last, so they match the cached flags.
    fun onPoiUiEventReceived(
        poiUiEvent: PoiUiEvent,
        deviceActive: Boolean,
        powerSaveModeOn: Boolean,
    ) {
        // Runs before the guard, so the tracker keeps seeing every event while notifications or a
        // test POI own the screen.
        confirmableTracker.update(poiUiEvent)

        // While a charging or power-save notification, a test POI or a reporting flow is active,
        // the buffer is left exactly as it is.
        if (showChargingNotification ||
            showPowerSaveModeNotification ||
            isShowingTestPoi ||
            deviceReportingFlowsHandler.isInReportingState
        ) {
            return
        }

        setDisplayInfo(LucidDataTypes.DisplayInfo.None)

        // 0xFF is the clamped out-of-range value. The branches below may replace it with a real
        // progress value or, for road pricing, with the cost zone.
        setPoiProgress(0xff)

        // Without a GPS speed, the Int overload receives -1, which setSpeed encodes as 1023.
        if (!poiUiEvent.gpsLocation.hasSpeed()) setSpeed(-1) else setSpeed(poiUiEvent.gpsLocation.speed)

        // An inactive device shows the padlock. The GPS and network bits are then not re-applied
        // here, although the observers still write them when they change.
        if (!deviceActive) {
            setChainLock()
        } else {
            val localPoiDetection = poiUiEvent.poiDetection
            if ((localPoiDetection != null) && poiUiEvent.isMinimumSpeedReached) {
                // In power-save mode, non-alarm detections and the two speed-limit POI types are
                // dropped: display info stays None and no POI fields are written.
                if (powerSaveModeOn && ((localPoiDetection.detectionType != DetectionType.ALARM) || (localPoiDetection.poi.type == PoiType.SPEED_LIMITED_ROAD) || (
                    localPoiDetection.poi.type == PoiType.SPEED_LIMIT_CHANGE
                    ))
                ) {
                    // Ignore
                } else {
                    setDisplayInfo(LucidDataTypes.DisplayInfo.Poi)

                    // A speeding alarm in its confirmable post-alarm phase shows only the confirm
                    // prompt. Bytes 5 to 6 keep their previous POI code and no distance is set.
                    if ((localPoiDetection is SpeedingDetection) && poiUiEvent.isPostAlarmConfirmable() && confirmableTracker.shouldShowConfirmable) {
                        setPoiConfirmable(true)
                        setPoiInfo1(LucidDataTypes.PoiInfo1.None)
                    } else {
                        setPoi(localPoiDetection)

                        // The first event of a detection is never confirmable, even when the
                        // tracker allows it.
                        setPoiConfirmable(!poiUiEvent.isFirstEvent() && confirmableTracker.shouldShowConfirmable)

                        // Comparing with true treats a null result as not grey.
                        setPoiShowGrey(poiUiEvent.shouldShowPoiInOppositeSideAsTonedDown() == true)

                        // Built once here, then reused below for the average-speed-camera progress
                        // check.
                        val distanceViewModel = DistanceViewModel(
                            context,
                            localPoiDetection.distanceMeters,
                            25,
                        )

                        // Under 1 m from an average-speed camera, the average speed replaces the
                        // distance. With no average information, the current GPS speed is used
                        // instead.
                        if ((localPoiDetection is AverageSpeedCameraDetection) && (localPoiDetection.distanceMeters < 1)) {
                            setPoiAverageSpeed(
                                localPoiDetection.averageSpeedInformation?.averageSpeedInMetersPerSecond
                                    ?: poiUiEvent.gpsLocation.speed,
                            )
                        } else if (localPoiDetection !is EmergencyVehicleDetection) {
                            setPoiDistanceInformation(localPoiDetection, distanceViewModel)
                        } else {
                            // Emergency vehicles get no distance and switch to the half-screen
                            // layout, overriding the Poi display info set above.
                            setDisplayInfo(LucidDataTypes.DisplayInfo.HalfScreenInfo)
                        }

                        val waySpeedLimit = poiUiEvent.waySpeedLimit ?: 0.0
                        val speed = poiUiEvent.gpsLocation.speed

                        // Upcoming-limit detections hand the decision to
                        // UpcomingSpeedLimitDetectionHandler, which writes through
                        // upcomingSpeedLimitCallback. Missing limits are passed as 0.0.
                        if (localPoiDetection is UpcomingSpeedLimitDetection) {
                            UpcomingSpeedLimitDetectionHandler(
                                isUpcomingAdvisoryDetection = localPoiDetection.isAdvisory,
                                currentAdvisorySpeedLimit = poiUiEvent.advisorySpeedLimit ?: 0.0,
                                currentLegalSpeedLimit = poiUiEvent.waySpeedLimit ?: 0.0,
                                upcomingSpeedLimit =
                                    if (localPoiDetection.isAdvisory) {
                                        localPoiDetection.advisorySpeedLimitForPoi ?: 0.0
                                    } else {
                                        localPoiDetection.speedLimitForPoi ?: 0.0
                                    },
                                isAdvisorySpeedLimitEnabled = isAdvisorySpeedLimitSupportEnabled(),
                                isSpeedingLegal =
                                poiUiEvent.isLegalSpeedingRespectingRampEffect,
                                isSpeedingAdvisory =
                                poiUiEvent.isAdvisorySpeedingRespectingRampEffect,
                                isBelowLegalSpeedLimit = waySpeedLimit > speed,
                                callback = upcomingSpeedLimitCallback,
                            ).invoke()
                        } else {
                            val poiSpeedLimit = poiUiEvent.speedLimitForPoi ?: 0.0
                            val poiAdvisorySpeedLimit = poiUiEvent.advisorySpeedLimitForPoi ?: 0.0
                            // Worked example: advisory 15, POI limit 22 and speed 18 on a
                            // non-camera POI give true, so 15 is shown as Recommended with the
                            // advisory speeding flag. At speed 23, or on any camera, the way limit
                            // is shown as Instantaneous with the legal flag. A missing POI limit
                            // counts as 0.0, so only a speed of 0 or less qualifies.
                            val isAdvisorySpeedLimitRecommended = poiAdvisorySpeedLimit > 0.0 &&
                                !localPoiDetection.poi.type.isCamera &&
                                speed <= poiSpeedLimit

                            setSpeedLimit(
                                if (isAdvisorySpeedLimitRecommended) {
                                    poiAdvisorySpeedLimit
                                } else {
                                    waySpeedLimit
                                },
                                if (isAdvisorySpeedLimitRecommended) {
                                    LucidDataTypes.SpeedType.Recommended
                                } else {
                                    LucidDataTypes.SpeedType.Instantaneous
                                },
                                if (isAdvisorySpeedLimitRecommended) {
                                    poiUiEvent.isAdvisorySpeedingRespectingRampEffect
                                } else {
                                    poiUiEvent.isLegalSpeedingRespectingRampEffect
                                },
                            )
                        }

                        // Progress maps travelled distance over path length onto 0 to 254:
                        // totalDistance 1500 on a path of 3000 gives 127. Results above 254 are
                        // clamped to 0xFF by setPoiProgress.
                        if (localPoiDetection is AverageSpeedCameraDetection) {
                            val averageSpeedInformation = localPoiDetection.averageSpeedInformation
                            if (averageSpeedInformation != null) {
                                // A zero or negative path length leaves progress at the 0xFF set
                                // near the top of the method.
                                if (averageSpeedInformation.poiPathLength > 0.0) {
                                    setPoiProgress(
                                        ((averageSpeedInformation.totalDistance / averageSpeedInformation.poiPathLength) * 254.0).toInt(),
                                    )
                                }

                                // The end-of-average-speed POI replaces the code that setPoi wrote
                                // earlier in this event.
                                if (averageSpeedInformation.showNearEndOfZoneSign()) {
                                    setPoi(NewSolnoriaDriveFamilyDataTypes.Poi.CameraSpeedAverageEnd)
                                }
                            } else if (!distanceViewModel.isDistanceGreaterThanLowerDistanceBound()) {
                                // With no average information, progress 0 is sent once the
                                // distance is no longer above the lower bound.
                                setPoiProgress(0)
                            }
                        }
                    }
                }
            } else {
                // Covers no detection, or a minimum speed not yet reached: the distance and speed
                // slot is hidden.
                setPoiInfo1(LucidDataTypes.PoiInfo1.None)

                // During the post-alarm period with confirmation allowed, only display info
                // changes to Poi. The POI code, confirmable bit and speed-limit fields keep their
                // previous values.
                if (poiUiEvent.isWithinPostAlarmPeriod() && confirmableTracker.shouldShowConfirmable) {
                    setDisplayInfo(LucidDataTypes.DisplayInfo.Poi)
                } else {
                    setPoiInfo2(LucidDataTypes.PoiInfo2.None)

                    // A post-alarm detection is shown half-screen; otherwise the POI code is
                    // cleared to None.
                    poiUiEvent.getPostAlarmDetection()?.let { postAlarmDetection ->
                        setPoi(postAlarmDetection)
                        setDisplayInfo(LucidDataTypes.DisplayInfo.HalfScreenInfo)
                    }
                        ?: setPoi(NewSolnoriaDriveFamilyDataTypes.Poi.None)

                    val waySpeedLimit = poiUiEvent.waySpeedLimit ?: 0.0
                    val advisorySpeedLimit = poiUiEvent.advisorySpeedLimit ?: 0.0

                    // The advisory limit is shown only while speed is below the way limit.
                    // Otherwise the way limit is shown with the default type. Neither case sets
                    // the overspeed badge.
                    if (advisorySpeedLimit > 0.0 && waySpeedLimit > poiUiEvent.gpsLocation.speed) {
                        setSpeedLimit(advisorySpeedLimit, LucidDataTypes.SpeedType.Recommended)
                    } else {
                        setSpeedLimit(waySpeedLimit)
                    }

                    setPoiShowGrey(false)

                    // updateRoadPricingBytes only caches values. They reach the buffer here, and
                    // only when no post-alarm detection is shown.
                    if (roadPricingActive && poiUiEvent.getPostAlarmDetection() == null) {
                        setPoiConfirmable(false)
                        // Clear the upcoming speed limit before applying road pricing.
                        setUpcomingSpeedLimitValue(0)
                        applyRoadPricingBytes(roadPricingTotalCost, roadPricingZoneCost, roadPricingZoneDistanceMeters, roadPricingZone)
                    }
                }
            }

            // Re-applied on each active event from the volatile flags that the observers maintain.
            setShowGpsError(locationDisabled)

            setShowNetworkWarning(!isOnline)
        }
    }

    fun rejectCurrentPoi() = confirmableTracker.reject()

    // Progress 255 lies outside 0 to 254, so it is written as 0xFF.
    fun setChainLock() {
        setDisplayInfo(LucidDataTypes.DisplayInfo.HalfScreenInfo)

        setPoiInfo2(LucidDataTypes.PoiInfo2.None)

        setPoiProgress(255)

        setPoiConfirmable(false)

        setPoi(NewSolnoriaDriveFamilyDataTypes.Poi.Padlock)

        setPoiInfo1(LucidDataTypes.PoiInfo1.None)
    }

    // Byte 8 is shared with setPoiProgress, so whichever runs last decides the byte. Zones outside
    // 0 to 254 are written as 0xFF.
    fun setCostZone(zone: Int) {
        val clampedCostZone = if (zone in 0..254) zone else 0xff
        pendingCharacteristicByteArray[8] = clampedCostZone.toByte()
    }

    // Only transitions update the flag and write bit 4 of byte 0 immediately, so repeated equal
    // values do nothing. The subscription is kept until dispose.
    fun setDataStateObserver(dataStateSource: Observable<Boolean>) {
        subscriptions.add(dataStateSource.subscribe(
                {
                    if (isOnline != it) {
                        isOnline = it
                        setShowNetworkWarning(!isOnline)
                    }
                }
            ),
        )
    }

    // Low nibble of byte 1. Setting None also clears isShowingTestPoi, which lifts the guard at
    // the start of onPoiUiEventReceived.
    fun setDisplayInfo(displayInfo2: LucidDataTypes.DisplayInfo) {
        if (displayInfo2 == LucidDataTypes.DisplayInfo.None) {
            isShowingTestPoi = false
        }

        pendingCharacteristicByteArray[1] =
            ((pendingCharacteristicByteArray[1].toInt() and 0b00001111.inv()) or LucidDataTypes().getDisplayInfo2Bytes(
                displayInfo2,
            ).toInt()).toByte()
    }

    // High nibble of byte 15, shared with the upcoming speed limit type.
    fun setDrivingCostCurrency(currency: LucidDataTypes.DrivingCostCurrency) {
        pendingCharacteristicByteArray[15] =
            ((pendingCharacteristicByteArray[15].toInt() and 0b00001111) or (LucidDataTypes().getDrivingCostCurrencyBytes(
                currency,
            ).toInt() shl 4)).toByte()
    }

    // High nibble of byte 17. Values outside 0 to 9 become 0xF, the same value
    // applyRoadPricingBytes passes to leave the decimal blank.
    fun setDrivingCostFractionalPart(value: Int) {
        val clampedValue = if (value in 0..9) value else 0xf
        pendingCharacteristicByteArray[17] =
            ((pendingCharacteristicByteArray[17].toInt() and 0b00001111) or (clampedValue shl 4)).toByte()
    }

    // Unlike the speed fields, out-of-range values become 0, not 1023. For 999, byte 16 gets 0xE7
    // and bits 0 and 1 of byte 17 get 3.
    fun setDrivingCostIntegerPart(value: Int) {
        val clampedValue = if (value in 0..999) value else 0
        pendingCharacteristicByteArray[16] = clampedValue.toByte()
        pendingCharacteristicByteArray[17] =
            ((pendingCharacteristicByteArray[17].toInt() and 0b00000011.inv()) or (clampedValue shr 8)).toByte()
    }

    // Low nibble of byte 15, the same bits setUpcomingSpeedLimitPrefix writes.
    fun setDrivingCostNumberPrefix(prefix: LucidDataTypes.NumberPrefix) {
        pendingCharacteristicByteArray[15] =
            ((pendingCharacteristicByteArray[15].toInt() and 0b00001111.inv()) or LucidDataTypes().getNumberPrefixBytes(
                prefix,
            ).toInt()).toByte()
    }

    // Writes the low nibble of byte 0. Bit 1 of that nibble is the same bit setShowGpsError
    // writes, so the later call wins.
    fun setFullScreenInformationScreen(fullScreenInformationScreen: LucidDataTypes.FullScreenInformationScreen) {
        pendingCharacteristicByteArray[0] =
            ((pendingCharacteristicByteArray[0].toInt() and 0b00001111.inv()) or LucidDataTypes().getFSIBytes(
                fullScreenInformationScreen,
            ).toInt()).toByte()
    }

    // A true value means location is enabled, so it is inverted before storing. Only changes write
    // bit 1 of byte 0.
    fun setLocationStateObserver(observable: Observable<Boolean>) {
        subscriptions.add(observable.subscribe(
                {
                    val newValue = !it
                    if (locationDisabled != newValue) {
                        locationDisabled = newValue

                        setShowGpsError(locationDisabled)
                    }
                }
            ),
        )
    }

    // Bit 0 of byte 7. The other flags in byte 7 are bits 1, 2, 3, 5 and 6, each written by its
    // own setter below.
    fun setPoiConfirmable(poiConfirmable: Boolean) {
        pendingCharacteristicByteArray[7] =
            ((pendingCharacteristicByteArray[7].toInt() and 0b00000001.inv()) or getIntFromBoolean(
                poiConfirmable,
            )).toByte()
    }

    fun setPoiDisableAutoCheckMark(poiDisableAutoCheckMark: Boolean) {
        pendingCharacteristicByteArray[7] =
            ((pendingCharacteristicByteArray[7].toInt() and 0b00000100.inv()) or (getIntFromBoolean(
                poiDisableAutoCheckMark,
            ) shl 2)).toByte()
    }

    // High nibble of byte 11. The low bits hold the top of the distance integer, so the two
    // setters can run in either order.
    fun setPoiDistanceFractionalPart(poiDistanceFractionalPart: Int) {
        val clampedPoiDistanceFractionalPart =
            if (poiDistanceFractionalPart in 0..9) poiDistanceFractionalPart else 0xf
        // This indicates the fractional is not used if = 0xf
        pendingCharacteristicByteArray[11] = ((pendingCharacteristicByteArray[11].toInt() and 0b00001111) or (clampedPoiDistanceFractionalPart shl 4)).toByte()
    }

    fun setPoiDistanceIntegerPart(poiDistanceIntegerPart: Int) {
        val clampedPoiDistanceIntegerPart =
            if (poiDistanceIntegerPart in 0..999) poiDistanceIntegerPart else 0
        // 10-bit value: low 8 bits in byte 10, high 2 bits in the lowest bits of byte 11
        pendingCharacteristicByteArray[10] = clampedPoiDistanceIntegerPart.toByte()
        pendingCharacteristicByteArray[11] =
            ((pendingCharacteristicByteArray[11].toInt() and 0b00000011.inv()) or (clampedPoiDistanceIntegerPart shr 8)).toByte()
    }

    // Low nibble of byte 9, the same bits setPoiSpeedPrefix writes.
    fun setPoiDistancePrefix(poiDistancePrefix: LucidDataTypes.NumberPrefix) {
        pendingCharacteristicByteArray[9] =
            ((pendingCharacteristicByteArray[9].toInt() and 0b00001111.inv()) or LucidDataTypes().getNumberPrefixBytes(
                poiDistancePrefix,
            ).toInt()).toByte()
    }

    // High nibble of byte 9, shared with setPoiSpeedType.
    fun setPoiDistanceUnit(poiDistanceUnit: LucidDataTypes.DistanceUnit) {
        pendingCharacteristicByteArray[9] =
            ((pendingCharacteristicByteArray[9].toInt() and 0b00001111) or (LucidDataTypes().getDistanceUnitBytes(
                poiDistanceUnit,
            ).toInt() shl 4)).toByte()
    }

    // PoiInfo1 occupies the high nibble of byte 2 and PoiInfo2 the low nibble, so the two setters
    // never overwrite each other.
    fun setPoiInfo1(poiInfo1: LucidDataTypes.PoiInfo1) {
        pendingCharacteristicByteArray[2] =
            ((pendingCharacteristicByteArray[2].toInt() and 0b00001111) or (LucidDataTypes().getPoiInfo1Bytes(
                poiInfo1,
            ).toInt() shl 4)).toByte()
    }

    fun setPoiInfo2(poiInfo2: LucidDataTypes.PoiInfo2) {
        pendingCharacteristicByteArray[2] =
            ((pendingCharacteristicByteArray[2].toInt() and 0b00001111.inv()) or LucidDataTypes().getPoiInfo2Bytes(
                poiInfo2,
            ).toInt()).toByte()
    }

    fun setPoiOnlyCheckmark(poiOnlyCheckMark: Boolean) {
        pendingCharacteristicByteArray[7] =
            ((pendingCharacteristicByteArray[7].toInt() and 0b00001000.inv()) or (getIntFromBoolean(
                poiOnlyCheckMark,
            ) shl 3)).toByte()
    }

    fun setPoiOnlyRejectmark(poiOnlyRejectMark: Boolean) {
        pendingCharacteristicByteArray[7] =
            ((pendingCharacteristicByteArray[7].toInt() and 0b01000000.inv()) or (getIntFromBoolean(
                poiOnlyRejectMark,
            ) shl 6)).toByte()
    }

    fun setPoiOverspeed(poiOverspeed: Boolean) {
        pendingCharacteristicByteArray[7] =
            ((pendingCharacteristicByteArray[7].toInt() and 0b00100000.inv()) or (getIntFromBoolean(
                poiOverspeed,
            ) shl 5)).toByte()
    }

    // Byte 8 is shared with setCostZone. Both 255 and negative values become 0xFF.
    fun setPoiProgress(progress: Int) {
        val clampedProgress = if (progress in 0..254) progress else 0xff
        pendingCharacteristicByteArray[8] = clampedProgress.toByte()
    }

    fun setPoiShowGrey(showGrey: Boolean) {
        pendingCharacteristicByteArray[7] =
            ((pendingCharacteristicByteArray[7].toInt() and 0b00000010.inv()) or (getIntFromBoolean(
                showGrey,
            ) shl 1)).toByte()
    }

    // Writes the same bytes 10 to 11 as setPoiDistanceIntegerPart, but out-of-range values become
    // 1023 instead of 0.
    fun setPoiSpeed(poiSpeed: Int) {
        val clampedPoiSpeed = if (poiSpeed in 0..999) poiSpeed else 1023
        pendingCharacteristicByteArray[10] = clampedPoiSpeed.toByte()
        pendingCharacteristicByteArray[11] =
            ((pendingCharacteristicByteArray[11].toInt() and 0b00000011.inv()) or (clampedPoiSpeed shr 8)).toByte()
    }

    fun setPoiSpeedPrefix(poiSpeedPrefix: LucidDataTypes.NumberPrefix) {
        pendingCharacteristicByteArray[9] =
            ((pendingCharacteristicByteArray[9].toInt() and 0b00001111.inv()) or LucidDataTypes().getNumberPrefixBytes(
                poiSpeedPrefix,
            ).toInt()).toByte()
    }

    fun setPoiSpeedType(poiSpeedType: LucidDataTypes.SpeedType) {
        pendingCharacteristicByteArray[9] =
            ((pendingCharacteristicByteArray[9].toInt() and 0b00001111) or (LucidDataTypes().getSpeedTypeBytes(
                poiSpeedType,
            ).toInt() shl 4)).toByte()
    }

    // Clears display info, which also clears isShowingTestPoi, along with both info nibbles, the
    // POI code, the speed limit with its overspeed bit, the speed, and both mark bits. Bytes 8 to
    // 11, 15 to 17, and bits 0 to 2 of byte 7 are left as they are.
    fun setResetScreenValues() {
        setDisplayInfo(LucidDataTypes.DisplayInfo.None)
        setPoiInfo2(LucidDataTypes.PoiInfo2.None)
        setPoiInfo1(LucidDataTypes.PoiInfo1.None)
        setPoi(NewSolnoriaDriveFamilyDataTypes.Poi.None)
        setSpeedLimit(-1.0)
        setSpeed(-1)
        setPoiOnlyCheckmark(false)
        setPoiOnlyRejectmark(false)
    }

    fun setSpeedLimitType(speedLimitType: LucidDataTypes.SpeedType) {
        pendingCharacteristicByteArray[12] =
            ((pendingCharacteristicByteArray[12].toInt() and 0b00001111) or (LucidDataTypes().getSpeedTypeBytes(
                speedLimitType,
            ).toInt() shl 4)).toByte()
    }

    // Bytes 13 to 14 use the same ten-bit split as setSpeed; bits 2 to 7 of byte 14 are kept.
    fun setSpeedLimitValue(speedLimit: Int) {
        val clampedSpeedLimit = if (speedLimit in 0..999) speedLimit else 1023
        pendingCharacteristicByteArray[13] = clampedSpeedLimit.toByte()
        pendingCharacteristicByteArray[14] =
            ((pendingCharacteristicByteArray[14].toInt() and 0b00000011.inv()) or (clampedSpeedLimit shr 8)).toByte()
    }

    // High nibble of byte 4, above the two high bits of the current speed.
    fun setSpeedUnit(speedUnit: LucidDataTypes.SpeedUnit) {
        pendingCharacteristicByteArray[4] =
            ((pendingCharacteristicByteArray[4].toInt() and 0b00001111) or (LucidDataTypes().getSpeedUnitBytes(
                speedUnit,
            ).toInt() shl 4)).toByte()
    }

    fun setUpcomingSpeedLimitPrefix(prefix: LucidDataTypes.NumberPrefix) {
        pendingCharacteristicByteArray[15] =
            ((pendingCharacteristicByteArray[15].toInt() and 0b00001111.inv()) or LucidDataTypes().getNumberPrefixBytes(
                prefix,
            ).toInt()).toByte()
    }

    fun setUpcomingSpeedLimitType(speedType: LucidDataTypes.SpeedType) {
        pendingCharacteristicByteArray[15] =
            ((pendingCharacteristicByteArray[15].toInt() and 0b00001111) or (LucidDataTypes().getSpeedTypeBytes(
                speedType,
            ).toInt() shl 4)).toByte()
    }

    // Stores the figures and marks road pricing active without touching the buffer.
    // applyRoadPricingBytes writes them on a later POI event.
    fun updateRoadPricingBytes(totalCost: Double, zoneCost: Double, zoneDistanceMeters: Double, zone: Int) {
        roadPricingActive = true
        roadPricingTotalCost = totalCost
        roadPricingZoneCost = zoneCost
        roadPricingZoneDistanceMeters = zoneDistanceMeters
        roadPricingZone = zone
    }

    companion object {
    }
}
