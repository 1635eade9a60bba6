/*
 * Builds a 15-byte display frame for a Bluetooth display characteristic from POI events, GPS speed
 * and connectivity state. Each setter edits a bit field inside the inherited
 * pendingCharacteristicByteArray and keeps the bits around it. Those edits run in order on every
 * event, so a later setter can overwrite bytes written by an earlier one. onPoiUiEventReceived is
 * the main entry: it feeds the confirmable tracker, picks a symbol, then fills in distance,
 * average speed or upcoming limit, and then the speed limit. The network and location observers
 * set flag bits between events, and dispose cancels them.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.characteristics

import android.content.Context

import com.solnoria.PoiUiEvent
import com.solnoria.bluetooth.solnoria_peripherals.lucid.LucidConfirmablePoiTracker
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceReportingFlowsHandler
import com.solnoria.bluetooth.solnoria_peripherals.common.NewSolnoriaDriveFamilyDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.bluetooth.solnoria_peripherals.common.UpcomingSpeedLimitDetectionHandler
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.services.radd.SolnoriaDriveDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.SolnoriaEvijaDataTypes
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
import com.solnoria.utility.DistanceViewModel
import com.solnoria.utility.MeasurementUtility
import com.solnoria.utility.SpeedViewModel

import kotlin.experimental.and
import kotlin.experimental.inv
import kotlin.experimental.or

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable

class DisplayCharacteristic(
    context: Context,
    logger: Logger,
    solnoriaService: SolnoriaService,
    private val deviceReportingFlowsHandler: DeviceReportingFlowsHandler,
    private val isAdvisorySpeedLimitSupportEnabled: () -> Boolean,
) : SolnoriaCharacteristic(
    context = context,
    logger = logger,
    uuidString = "27831544-33EE-9B9C-124D-109D6B0C0A91",
    solnoriaService = solnoriaService,
    byteArraySize = 15,
), Disposable {

    @Volatile
    private var isShowingTestPoi = false

    /**
     * Mirrors the negated value from the location observable. Starts false, so no GPS error bit is
     * set until the source reports disabled.
     */
    @Volatile
    private var locationDisabled = false

    /**
     * Public and volatile. While true, onPoiUiEventReceived skips all frame updates, just as it
     * does for the power-save notification.
     */
    @Volatile
    var showChargingNotification: Boolean = false

    @Volatile
    private var showPowerSaveModeNotification: Boolean = false

    /**
     * Converts a raw speed with SpeedViewModel, which rounds it to an integer and picks the unit.
     * It then writes the 10-bit speed and the unit nibble of byte 4.
     */
    private fun setSpeed(clientSpeed: Double) {
        val viewModel = SpeedViewModel(context, clientSpeed)
        setSpeed(viewModel.speedIntegerRound)
        setSpeedUnit(viewModel.evijaSpeedUnit)
    }

    /**
     * Encodes the POI symbol into bytes 5 and 6. The code assumes the pending array exists,
     * because `!!` throws if it is null.
     */
    fun setPoi(poi: NewSolnoriaDriveFamilyDataTypes.Poi) {
        val dataTypes = SolnoriaEvijaDataTypes()
        val poiByteArray = dataTypes.getPoiByteArrayFromPoi(poi)
        pendingCharacteristicByteArray!![5] = poiByteArray[0]
        pendingCharacteristicByteArray!![6] = poiByteArray[1]
    }

    /**
     * School road, congestion and upcoming speed limit detections use the way's limits,
     * other detections the limits of their POI.
     *
     * Pair is legal speed limit, advisory speed limit
     */
    private fun resolveSpeedLimitsForDetection(poiUiEvent: PoiUiEvent): Pair<Double, Double> {
        // A missing limit becomes 0.0. Downstream, 0.0 means "no limit": setSpeedLimit sends 1023,
        // and the advisory branch needs a value above 0.
        val legalSpeedLimit = poiUiEvent.waySpeedLimit?.toDouble() ?: 0.0
        val advisorySpeedLimit = poiUiEvent.advisorySpeedLimit?.toDouble() ?: 0.0
        val legalSpeedLimitForPoi = poiUiEvent.speedLimitForPoi?.toDouble() ?: 0.0
        val advisorySpeedLimitForPoi = poiUiEvent.advisorySpeedLimitForPoi ?: 0.0

        // For these three detection types the limits of the road are used; every other type uses
        // the limits attached to the POI.
        return if (poiUiEvent.poiDetection is SchoolRoadDetection ||
            poiUiEvent.poiDetection is CongestionDetection ||
            poiUiEvent.poiDetection is UpcomingSpeedLimitDetection
        ) {
            legalSpeedLimit to advisorySpeedLimit
        } else {
            legalSpeedLimitForPoi to advisorySpeedLimitForPoi
        }
    }

    /**
     * Maps each detection subclass to its display symbol. Types not listed, SpeedingDetection
     * among them, fall to Poi.None.
     */
    private fun setPoi(poiDetection: PoiDetection) {
        val poi: NewSolnoriaDriveFamilyDataTypes.Poi = when (poiDetection) {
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

        setPoi(poi = poi)
    }

    private fun setPoiAverageSpeed(averageSpeed: Double) {
        // The value is a speed, even though the variable says distance. speedIntegerCeil rounds
        // up, whereas setSpeed rounds to the nearest integer.
        val distanceViewModel = SpeedViewModel(context, averageSpeed)

        // A ceiling of 0 writes nothing. PoiInfo1 and the bytes 9–11 from any earlier event then
        // stay as they were.
        if (distanceViewModel.speedIntegerCeil != 0) {
            setPoiInfo1(SolnoriaEvijaDataTypes.PoiInfo1.Speed)
            setPoiSpeedType(SolnoriaEvijaDataTypes.SpeedType.Average)
            setPoiSpeedPrefix(SolnoriaEvijaDataTypes.NumberPrefix.None)
            setPoiSpeed(distanceViewModel.speedIntegerCeil)
        }
    }

    private fun setPoiDistanceInformation(poiDetection: PoiDetection, distanceViewModel: DistanceViewModel) {
        // Clears the speed-limit info slot first. A later setSpeedLimit call in
        // onPoiUiEventReceived can set it again.
        setPoiInfo2(SolnoriaEvijaDataTypes.PoiInfo2.None)

        // Animal and helicopter detections show no distance. Only PoiInfo1 is cleared, and the
        // distance bytes keep their old values.
        if (poiDetection is AnimalDetection || poiDetection is HelicopterSpeedCameraDetection) {
            setPoiInfo1(SolnoriaEvijaDataTypes.PoiInfo1.None)
        } else if (!distanceViewModel.isDistanceGreaterThanLowerDistanceBound() ||
            distanceViewModel.isDistanceZeroAndIsPoiTypeSlowMovingTraffic(poiDetection.poi.type)
        ) {
            // Too close, or zero distance for slow-moving traffic, shows no distance: info None
            // and a zeroed integer and fraction.
            setPoiInfo1(SolnoriaEvijaDataTypes.PoiInfo1.None)
            setPoiDistancePrefix(SolnoriaEvijaDataTypes.NumberPrefix.None)
            setPoiDistanceIntegerPart(0)
            setPoiDistanceFractionalPart(0)
        } else {
            setPoiInfo1(SolnoriaEvijaDataTypes.PoiInfo1.Distance)

            val distArray = distanceViewModel.distanceArray

            setPoiDistancePrefix(SolnoriaEvijaDataTypes.NumberPrefix.None)

            // A non-zero first element, or any imperial distance, is sent as integer plus
            // fraction. A metric value whose first element is 0 is sent as its second element with
            // fraction 15, which setPoiDistanceFractionalPart accepts unchanged. For example, a
            // distanceArray of [0, 5] in metric becomes integer 5 and fraction 15.
            if (distArray[0] > 0 || distanceViewModel.measurementType == MeasurementUtility.MeasurementType.Imperial) {
                setPoiDistanceIntegerPart(distArray[0])
                setPoiDistanceFractionalPart(distArray[1])
            } else {
                setPoiDistanceIntegerPart(distArray[1])
                setPoiDistanceFractionalPart(15)
            }

            // Converts the unit enum of the other device family to the Evija one. Anything other
            // than mile, kilometer or meter becomes Foot.
            val distanceUnit: SolnoriaEvijaDataTypes.DistanceUnit = when (distanceViewModel.getPoiDistanceUnit()) {
                SolnoriaDriveDataTypes.DistanceUnit.Mile -> SolnoriaEvijaDataTypes.DistanceUnit.Mile
                SolnoriaDriveDataTypes.DistanceUnit.Kilometer -> SolnoriaEvijaDataTypes.DistanceUnit.Kilometer
                SolnoriaDriveDataTypes.DistanceUnit.Meter -> SolnoriaEvijaDataTypes.DistanceUnit.Meter
                else -> SolnoriaEvijaDataTypes.DistanceUnit.Foot
            }

            setPoiDistanceUnit(distanceUnit)
        }
    }

    private fun setShowGpsError(show: Boolean) {
        // Byte 0, bit 1. The mask 0x02.inv() clears only that bit, then the new value is ORed in.
        pendingCharacteristicByteArray!![0] =
            (pendingCharacteristicByteArray!![0] and 0x02.toByte().inv()) or (getIntFromBoolean(show) shl 1).toByte()
    }

    private fun setShowNetworkWarning(show: Boolean) {
        // Byte 0, bit 4: true when the network warning should show.
        pendingCharacteristicByteArray!![0] =
            (pendingCharacteristicByteArray!![0] and 0x10.toByte().inv()) or (getIntFromBoolean(show) shl 4).toByte()
    }

    /**
     * Packs a 10-bit speed across byte 3 (low 8 bits) and bits 0–1 of byte 4. Values below 0 or
     * above 999 become 1023, which is all ten bits set. For example, 300 gives byte 3 = 0x2C and
     * byte 4 low bits = 1; -1 gives 0xFF and 3.
     */
    private fun setSpeed(speed: Int) {
        var tempSpeed = speed

        if (tempSpeed < 0 || tempSpeed > 999) {
            tempSpeed = 1023
        }

        pendingCharacteristicByteArray!![3] = tempSpeed.toByte()

        pendingCharacteristicByteArray!![4] =
            (pendingCharacteristicByteArray!![4] and 0x03.toByte().inv()) or (tempSpeed shr 8).toByte()
    }

    /**
     * Always writes the limit type and the overspeed badge bit, even when no limit is available.
     */
    private fun setSpeedLimit(speedLimit: Double, type: SolnoriaEvijaDataTypes.SpeedType = SolnoriaEvijaDataTypes.SpeedType.Instantaneous, showWarningBadge: Boolean = false) {
        setSpeedLimitType(type)
        setPoiOverspeed(showWarningBadge)

        val viewModel = SpeedViewModel(context, speedLimit)

        // A rounded limit of 0 or below sends 1023 in bytes 13–14 and clears the PoiInfo2 slot. A
        // positive limit marks PoiInfo2 as SpeedLimit.
        if (viewModel.speedIntegerRoundForSpeedLimit > 0.0) {
            setSpeedLimitValue(viewModel.speedIntegerRoundForSpeedLimit.toInt())
            setPoiInfo2(SolnoriaEvijaDataTypes.PoiInfo2.SpeedLimit)
        } else {
            setSpeedLimitValue(1023)
            setPoiInfo2(SolnoriaEvijaDataTypes.PoiInfo2.None)
        }
    }

    /**
     * Writes the upcoming limit into the shared value slot at bytes 10–11 and sets PoiInfo1 to
     * match. Its speed type goes in the high nibble of byte 9.
     */
    private fun setSpeedUpcomingLimit(speedLimit: Double, type: SolnoriaEvijaDataTypes.SpeedType = SolnoriaEvijaDataTypes.SpeedType.Instantaneous) {
        setPoiSpeedType(type)

        val viewModel = SpeedViewModel(context, speedLimit)

        if (viewModel.speedIntegerRoundForSpeedLimit > 0.0) {
            setUpcomingSpeedLimitValue(viewModel.speedIntegerRoundForSpeedLimit.toInt())
            setPoiInfo1(SolnoriaEvijaDataTypes.PoiInfo1.UpcomingSpeedLimit)
        } else {
            setUpcomingSpeedLimitValue(1023)
            setPoiInfo1(SolnoriaEvijaDataTypes.PoiInfo1.None)
        }
    }

    /**
     * Uses the same bytes 10–11 as setPoiDistanceIntegerPart and setPoiSpeed, so whichever of
     * these runs last decides what the slot holds.
     */
    private fun setUpcomingSpeedLimitValue(upcomingSpeedLimit: Int) {
        var tempUpcomingLimit = upcomingSpeedLimit

        if (tempUpcomingLimit < 0 || tempUpcomingLimit > 999) {
            tempUpcomingLimit = 1023
        }

        pendingCharacteristicByteArray!![10] = tempUpcomingLimit.toByte()

        pendingCharacteristicByteArray!![11] =
            (pendingCharacteristicByteArray!![11] and 0x03.toByte().inv()) or (tempUpcomingLimit shr 8).toByte()
    }

    /**
     * Starts true, so no network warning shows until the data-state source emits false.
     */
    @Volatile
    private var isOnline: Boolean = true

    /**
     * UpcomingSpeedLimitDetectionHandler calls one of these two methods. Each writes the upcoming
     * limit into bytes 10–11 and the current limit into bytes 12–14. Only the advisory variant
     * marks the upcoming value as Recommended; the legal variant keeps the default Instantaneous.
     */
    private val upcomingSpeedLimitCallback = object : UpcomingSpeedLimitDetectionHandler.Callback {
        override fun onShowUpcomingAdvisorySpeedLimit(
            upcomingAdvisorySpeedLimit: Double,
            speedLimit: Double,
            speedLimitType: UpcomingSpeedLimitDetectionHandler.SpeedLimitType,
            isSpeeding: Boolean,
        ) {
            setSpeedUpcomingLimit(upcomingAdvisorySpeedLimit, SolnoriaEvijaDataTypes.SpeedType.Recommended)
            setSpeedLimit(speedLimit, speedLimitType.evija, isSpeeding)
        }

        override fun onShowUpcomingLegalSpeedLimit(
            upcomingLegalSpeedLimit: Double,
            speedLimit: Double,
            speedLimitType: UpcomingSpeedLimitDetectionHandler.SpeedLimitType,
            isSpeeding: Boolean,
        ) {
            setSpeedUpcomingLimit(upcomingLegalSpeedLimit)
            setSpeedLimit(speedLimit, speedLimitType.evija, isSpeeding)
        }
    }

    /**
     * Holds the subscriptions to the network and location observers, and dispose cancels them all
     * together. Once disposed, a CompositeDisposable disposes anything added later straight away.
     */
    private val subscriptions = CompositeDisposable()
    /**
     * Receives every POI event before any early return. Its shouldShowConfirmable result drives
     * the confirmable bit, and confirmCurrentPoi and rejectCurrentPoi forward to it.
     */
    private val confirmableTracker = LucidConfirmablePoiTracker(logger)

    fun confirmCurrentPoi() {
        confirmableTracker.confirm()
    }

    override fun dispose() {
        subscriptions.dispose()
    }

    override fun isDisposed(): Boolean = subscriptions.isDisposed

    /**
     * Rewrites the pending frame for one event. Events are ignored while a notification, a test
     * POI or a reporting flow is on screen; the tracker is still updated for them. The GPS and
     * network bits are refreshed at the end, and also on the power-save early return, but not on
     * the inactive-device return.
     */
    fun onPoiUiEventReceived(poiUiEvent: PoiUiEvent, deviceActive: Boolean, powerSaveModeOn: Boolean) {
        confirmableTracker.update(poiUiEvent)
        if (showChargingNotification || showPowerSaveModeNotification || isShowingTestPoi || deviceReportingFlowsHandler.isInReportingState) return
        // Resets the display mode on every processed event, which also clears isShowingTestPoi.
        // Later branches switch it to Poi when a symbol is shown.
        setDisplayInfo(SolnoriaEvijaDataTypes.DisplayInfo.None)

        // A location without a speed sends -1, which setSpeed encodes as 1023.
        if (!poiUiEvent.gpsLocation.hasSpeed()) {
            setSpeed(-1)
        } else {
            setSpeed(poiUiEvent.gpsLocation.speed.toDouble())
        }

        // An inactive device shows only the padlock screen, with the speed already written. The
        // rest of the frame and the status bits are left unchanged.
        if (!deviceActive) {
            setChainLock()
            return
        }

        if (poiUiEvent.poiDetection != null && poiUiEvent.isMinimumSpeedReached) {
            // In power-save mode, only ALARM detections that are not speed-limit road types get
            // past here. Other detections update just the GPS and network bits, and the rest of
            // the frame keeps its earlier contents.
            if ( powerSaveModeOn &&
                 (poiUiEvent.poiDetection.detectionType != DetectionType.ALARM ||
                 (poiUiEvent.poiDetection.poi.type == PoiType.SPEED_LIMITED_ROAD ||
                 poiUiEvent.poiDetection.poi.type == PoiType.SPEED_LIMIT_CHANGE))
                ) {
                setShowGpsError(locationDisabled)
                setShowNetworkWarning(!isOnline)
                return
            }

            if (poiUiEvent.poiDetection is SpeedingDetection) {
                // Speeding alone shows no POI symbol
                setDisplayInfo(SolnoriaEvijaDataTypes.DisplayInfo.None)
                setPoiInfo1(SolnoriaEvijaDataTypes.PoiInfo1.None)
                setPoi(NewSolnoriaDriveFamilyDataTypes.Poi.None)
            } else {
                setDisplayInfo(SolnoriaEvijaDataTypes.DisplayInfo.Poi)
                setPoi(poiUiEvent.poiDetection)
            }

            // Confirmable only from the second event of a detection onward, and only when the
            // tracker allows it.
            setPoiConfirmable(!poiUiEvent.isFirstEvent() && confirmableTracker.shouldShowConfirmable)
            // The comparison with true treats a null result as not grey.
            setPoiShowGrey(poiUiEvent.shouldShowPoiInOppositeSideAsTonedDown() == true)

            val distanceViewModel = DistanceViewModel(context, poiUiEvent.poiDetection.distanceMeters, 25)
            val shouldShowAverageSpeedInformation = poiUiEvent.poiDetection is AverageSpeedCameraDetection

            // An average-speed camera closer than 1 m shows an average speed instead of a
            // distance. It uses the zone's average when known and falls back to the current GPS
            // speed.
            if (poiUiEvent.poiDetection is AverageSpeedCameraDetection &&
                poiUiEvent.poiDetection.distanceMeters < 1
            ) {
                val averageSpeedCameraInformation = poiUiEvent.poiDetection.averageSpeedInformation
                setPoiAverageSpeed(
                    if (averageSpeedCameraInformation != null) {
                        averageSpeedCameraInformation.averageSpeedInMetersPerSecond
                    } else {
                        poiUiEvent.gpsLocation.speed.toDouble()
                    },
                )
            } else if (poiUiEvent.poiDetection is EmergencyVehicleDetection) {
                // Do nothing
            } else {
                // Other detections show distance. Progress 255 is the out-of-range marker; for
                // average-speed cameras it can be overwritten further down. Upcoming speed limits
                // skip it.
                setPoiDistanceInformation(poiUiEvent.poiDetection, distanceViewModel)
                if (poiUiEvent.poiDetection !is UpcomingSpeedLimitDetection) {
                    setPoiProgress(255)
                }
            }

            // This runs after the distance was written. The handler callback then replaces
            // PoiInfo1 and bytes 10–11 with the upcoming limit.
            if (poiUiEvent.poiDetection is UpcomingSpeedLimitDetection) {
                val userSpeed = poiUiEvent.gpsLocation.speed.toDouble()
                val legalSpeedLimit = poiUiEvent.waySpeedLimit?.toDouble() ?: 0.0
                val advisorySpeedLimit = poiUiEvent.advisorySpeedLimit?.toDouble() ?: 0.0
                val isAdvisory = poiUiEvent.poiDetection.isAdvisory
                // The POI limit matching the advisory flag is passed to the handler, and null
                // becomes 0.0.
                val speedLimitFromPoi = if (poiUiEvent.poiDetection.isAdvisory) {
                    poiUiEvent.poiDetection.advisorySpeedLimitForPoi
                } else {
                    poiUiEvent.poiDetection.speedLimitForPoi
                }

                UpcomingSpeedLimitDetectionHandler(
                    isAdvisory,
                    advisorySpeedLimit,
                    legalSpeedLimit,
                    speedLimitFromPoi ?: 0.0,
                    isAdvisorySpeedLimitSupportEnabled(),
                    poiUiEvent.isLegalSpeedingRespectingRampEffect,
                    poiUiEvent.isAdvisorySpeedingRespectingRampEffect,
                    isBelowLegalSpeedLimit = legalSpeedLimit > userSpeed,
                    upcomingSpeedLimitCallback,
                ).invoke()
            } else {
                val userSpeed = poiUiEvent.gpsLocation.speed.toDouble()
                val (legalSpeedLimit, advisorySpeedLimit) = resolveSpeedLimitsForDetection(poiUiEvent)

                // The advisory limit replaces the legal one only if it is set, the POI is not a
                // camera (or has no type), and the user is at or below the legal limit. For
                // example, advisory 20, legal 25 and speed 22 shows 20 as Recommended with the
                // advisory speeding flag. At speed 26 it shows 25 with the legal speeding flag.
                var showUpcomingAdvisorySpeedLimit: Boolean = advisorySpeedLimit > 0.0 &&
                        (poiUiEvent.poiDetection as? PoiDetection)?.poi?.type?.isCamera != true &&
                        userSpeed <= legalSpeedLimit

                var speedLimitToDisplay: Double = legalSpeedLimit
                var speedLimitTypeToDisplay: SolnoriaEvijaDataTypes.SpeedType = SolnoriaEvijaDataTypes.SpeedType.Instantaneous

                var speedLimitIsSpeeding = poiUiEvent.isLegalSpeedingRespectingRampEffect

                if (showUpcomingAdvisorySpeedLimit) {
                    speedLimitToDisplay = advisorySpeedLimit
                    speedLimitTypeToDisplay = SolnoriaEvijaDataTypes.SpeedType.Recommended
                    speedLimitIsSpeeding = poiUiEvent.isAdvisorySpeedingRespectingRampEffect
                }

                setSpeedLimit(speedLimitToDisplay, speedLimitTypeToDisplay, speedLimitIsSpeeding)

                if (shouldShowAverageSpeedInformation) {
                    val averageSpeedCameraInformation = (poiUiEvent.poiDetection as AverageSpeedCameraDetection).averageSpeedInformation

                    if (averageSpeedCameraInformation != null) {
                        // Progress is the share of the zone already travelled, scaled to 0–254.
                        // For example, 500 of 2000 gives 63.5, which becomes 63. Anything that
                        // works out above 254 is stored as 255 by setPoiProgress.
                        if (averageSpeedCameraInformation.poiPathLength > 0.0) {
                            setPoiProgress(
                                (averageSpeedCameraInformation.totalDistance /
                                    averageSpeedCameraInformation.poiPathLength * 254.0).toInt(),
                            )
                        }
                        // Near the end of the zone, the end-of-zone symbol replaces the
                        // average-camera symbol.
                        if (averageSpeedCameraInformation.showNearEndOfZoneSign()) {
                            setPoi(NewSolnoriaDriveFamilyDataTypes.Poi.CameraSpeedAverageEnd)
                        }
                    } else {
                        // With no zone information, progress is zeroed once the camera is within
                        // the lower distance bound.
                        if (!distanceViewModel.isDistanceGreaterThanLowerDistanceBound()) {
                            setPoiProgress(0)
                        }
                    }
                }
            }
        } else {
            // No detection, or minimum speed not reached: the POI info slot is always cleared.
            setPoiInfo1(SolnoriaEvijaDataTypes.PoiInfo1.None)

            /**
             * If not showing a POI, display a speed limit (advisory or legal):
             * the advisory speed limit is shown when it is set and the user is below the legal limit
             */
            if (!poiUiEvent.isWithinPostAlarmPeriod()) {
                // Outside the post-alarm period, the symbol is removed and a plain speed limit is
                // shown. Here the advisory limit needs the legal limit to be strictly above the
                // speed, whereas the POI branch allows equality.
                setPoiInfo2(SolnoriaEvijaDataTypes.PoiInfo2.None)
                setPoi(NewSolnoriaDriveFamilyDataTypes.Poi.None)
                val legalSpeedLimit = poiUiEvent.waySpeedLimit?.toDouble() ?: 0.0
                val advisorySpeedLimit = poiUiEvent.advisorySpeedLimit?.toDouble() ?: 0.0
                if (advisorySpeedLimit > 0.0 && legalSpeedLimit > poiUiEvent.gpsLocation.speed.toDouble()) {
                    setSpeedLimit(advisorySpeedLimit, SolnoriaEvijaDataTypes.SpeedType.Recommended, false)
                } else {
                    setSpeedLimit(legalSpeedLimit)
                }

                setPoiShowGrey(false)
            } else {
                // Inside the post-alarm period the display stays in POI mode. The symbol bytes
                // from the last alarm are not touched.
                setDisplayInfo(SolnoriaEvijaDataTypes.DisplayInfo.Poi)
            }
        }

        // Rewritten on every completed pass, so these bits also follow the latest observer state
        // even if a setter above disturbed byte 0.
        setShowGpsError(locationDisabled)
        setShowNetworkWarning(!isOnline)
    }

    fun rejectCurrentPoi() {
        confirmableTracker.reject()
    }

    /**
     * Fills the frame for the padlock screen. No progress, no confirm marker and no info slots are
     * shown.
     */
    fun setChainLock() {
        setDisplayInfo(SolnoriaEvijaDataTypes.DisplayInfo.Poi)
        setPoiInfo2(SolnoriaEvijaDataTypes.PoiInfo2.None)
        setPoiProgress(255)
        setPoiConfirmable(false)
        setPoi(NewSolnoriaDriveFamilyDataTypes.Poi.Padlock)
        setPoiInfo1(SolnoriaEvijaDataTypes.PoiInfo1.None)
    }

    /**
     * Stores each new connectivity value and updates the warning bit straight away. Repeated equal
     * values are skipped, and the subscription stays held until dispose.
     */
    fun setDataStateObserver(dataStateSource: Observable<Boolean>) {
        subscriptions.add(dataStateSource
                .subscribe(
                    {
                        if (isOnline != it) {
                            isOnline = it
                            setShowNetworkWarning(!isOnline)
                        }
                    }
                ),
        )
    }

    /**
     * Low nibble of byte 1. Switching to None also ends any test POI, which lets
     * onPoiUiEventReceived resume after setShowingTestPoi(true).
     */
    fun setDisplayInfo(displayInfo2: SolnoriaEvijaDataTypes.DisplayInfo) {
        // Going back to the normal screen ends any test POI
        if (displayInfo2 == SolnoriaEvijaDataTypes.DisplayInfo.None) {
            isShowingTestPoi = false
        }

        val dataTypes = SolnoriaEvijaDataTypes()

        val bytes = dataTypes.getDisplayInfo2Bytes(displayInfo2)
        pendingCharacteristicByteArray!![1] = (pendingCharacteristicByteArray!![1] and 0x0F.toByte().inv()) or bytes
    }

    fun setFullScreenInformationScreen(fullScreenInformationScreen: SolnoriaEvijaDataTypes.FullScreenInformationScreen) {
        val dataTypes = SolnoriaEvijaDataTypes()

        val bytes = dataTypes.getFSIBytes(fullScreenInformationScreen)
        // Replaces the low nibble of byte 0 by ORing in the encoded screen after clearing bits
        // 0–3.
        pendingCharacteristicByteArray!![0] = (pendingCharacteristicByteArray!![0] and 0x0F.toByte().inv()) or bytes
    }

    /**
     * The observable emits true for enabled, so the stored value is its negation. Only changes are
     * written to the GPS error bit.
     */
    fun setLocationStateObserver(observable: Observable<Boolean>) {
        subscriptions.add(observable
                .subscribe(
                    {
                        val disabled = !it
                        if (locationDisabled != disabled) {
                            locationDisabled = disabled
                            setShowGpsError(locationDisabled)
                        }
                    }
                ),
        )
    }

    /**
     * Byte 7 is a flag byte: bit 0 confirmable, bit 1 grey, bit 2 auto-checkmark disabled, bit 3
     * checkmark only, bit 5 overspeed, bit 6 rejectmark only.
     */
    fun setPoiConfirmable(poiConfirmable: Boolean) {
        pendingCharacteristicByteArray!![7] =
            (pendingCharacteristicByteArray!![7] and 0x01.toByte().inv()) or getIntFromBoolean(poiConfirmable).toByte()
    }

    fun setPoiDisableAutoCheckMark(poiDisableAutoCheckMark: Boolean) {
        pendingCharacteristicByteArray!![7] = (pendingCharacteristicByteArray!![7] and 0x04.toByte().inv()) or (getIntFromBoolean(poiDisableAutoCheckMark) shl 2).toByte()
    }

    fun setPoiDistanceFractionalPart(poiDistanceFractionalPart: Int) {
        var tempPoiDistanceFractionalPart = poiDistanceFractionalPart

        // A fraction outside 0–9 becomes 15. The value goes in the high nibble of byte 11, and the
        // low nibble is kept. For example, 7 sets the high nibble to 0x7.
        if (tempPoiDistanceFractionalPart < 0 || tempPoiDistanceFractionalPart > 9) {
            tempPoiDistanceFractionalPart = 15
        }
        pendingCharacteristicByteArray!![11] =
            (pendingCharacteristicByteArray!![11] and 0x0F.toByte()) or (tempPoiDistanceFractionalPart shl 4).toByte()
    }

    fun setPoiDistanceIntegerPart(poiDistanceIntegerPart: Int) {
        var tempPoiDistanceIntegerPart = poiDistanceIntegerPart

        // Unlike the other 10-bit fields, an out-of-range distance falls back to 0 rather than
        // 1023. Its bits share bytes 10–11 with the POI speed and the upcoming limit.
        if (tempPoiDistanceIntegerPart < 0 || tempPoiDistanceIntegerPart > 999) {
            tempPoiDistanceIntegerPart = 0
        }

        pendingCharacteristicByteArray!![10] = tempPoiDistanceIntegerPart.toByte()

        pendingCharacteristicByteArray!![11] =
            (pendingCharacteristicByteArray!![11] and 0x03.toByte().inv()) or (tempPoiDistanceIntegerPart shr 8).toByte()
    }

    fun setPoiDistancePrefix(poiDistancePrefix: SolnoriaEvijaDataTypes.NumberPrefix) {
        val dataTypes = SolnoriaEvijaDataTypes()

        // Low nibble of byte 9. setPoiSpeedPrefix writes the same nibble.
        val bytes = dataTypes.getNumberPrefixBytes(poiDistancePrefix)
        pendingCharacteristicByteArray!![9] = (pendingCharacteristicByteArray!![9] and 0x0F.toByte().inv()) or bytes
    }

    fun setPoiDistanceUnit(poiDistanceUnit: SolnoriaEvijaDataTypes.DistanceUnit) {
        val dataTypes = SolnoriaEvijaDataTypes()

        val bytes = dataTypes.getDistanceUnitBytes(poiDistanceUnit)
        // High nibble of byte 9. setPoiSpeedType writes the same nibble, and the low nibble (the
        // prefix) is kept.
        pendingCharacteristicByteArray!![9] = (pendingCharacteristicByteArray!![9] and 0x0F.toByte()) or (bytes.toInt() shl 4).toByte()
    }

    fun setPoiInfo1(poiInfo1: SolnoriaEvijaDataTypes.PoiInfo1) {
        val dataTypes = SolnoriaEvijaDataTypes()

        val bytes = dataTypes.getPoiInfo1Bytes(poiInfo1)
        // High nibble of byte 2. PoiInfo2 takes the low nibble, so the two can be set
        // independently.
        pendingCharacteristicByteArray!![2] = (pendingCharacteristicByteArray!![2] and 0x0F.toByte()) or (bytes.toInt() shl 4).toByte()
    }

    fun setPoiInfo2(poiInfo2: SolnoriaEvijaDataTypes.PoiInfo2) {
        val dataTypes = SolnoriaEvijaDataTypes()

        val bytes = dataTypes.getPoiInfo2Bytes(poiInfo2)
        pendingCharacteristicByteArray!![2] = (pendingCharacteristicByteArray!![2] and 0x0F.toByte().inv()) or bytes
    }

    fun setPoiOnlyCheckmark(poiOnlyCheckMark: Boolean) {
        pendingCharacteristicByteArray!![7] = (pendingCharacteristicByteArray!![7] and 0x08.toByte().inv()) or (getIntFromBoolean(poiOnlyCheckMark) shl 3).toByte()
    }

    fun setPoiOnlyRejectmark(poiOnlyRejectMark: Boolean) {
        pendingCharacteristicByteArray!![7] = (pendingCharacteristicByteArray!![7] and 0x40.toByte().inv()) or (getIntFromBoolean(poiOnlyRejectMark) shl 6).toByte()
    }

    fun setPoiOverspeed(poiOverspeed: Boolean) {
        pendingCharacteristicByteArray!![7] = (pendingCharacteristicByteArray!![7] and 0x20.toByte().inv()) or (getIntFromBoolean(poiOverspeed) shl 5).toByte()
    }

    fun setPoiProgress(progress: Int) {
        var tempProgress = progress
        // 0–254 is a valid progress value, and anything else, including negative numbers, becomes
        // 255.
        if (tempProgress < 0 || tempProgress > 254) {
            tempProgress = 255
        }

        pendingCharacteristicByteArray!![8] = tempProgress.toByte()
    }

    fun setPoiShowGrey(showGrey: Boolean) {
        pendingCharacteristicByteArray!![7] = (pendingCharacteristicByteArray!![7] and 0x02.toByte().inv()) or (getIntFromBoolean(showGrey) shl 1).toByte()
    }

    fun setPoiSpeed(poiSpeed: Int) {
        var tempPoiSpeed = poiSpeed

        // Range and encoding are the same as setSpeed, but the value goes into the shared slot at
        // bytes 10–11.
        if (tempPoiSpeed < 0 || tempPoiSpeed > 999) {
            tempPoiSpeed = 1023
        }
        pendingCharacteristicByteArray!![10] = tempPoiSpeed.toByte()

        pendingCharacteristicByteArray!![11] =
            (pendingCharacteristicByteArray!![11] and 0x03.toByte().inv()) or (tempPoiSpeed shr 8).toByte()
    }

    fun setPoiSpeedPrefix(poiSpeedPrefix: SolnoriaEvijaDataTypes.NumberPrefix) {
        val dataTypes = SolnoriaEvijaDataTypes()

        val bytes = dataTypes.getNumberPrefixBytes(poiSpeedPrefix)
        pendingCharacteristicByteArray!![9] = (pendingCharacteristicByteArray!![9] and 0x0F.toByte().inv()) or bytes
    }

    fun setPoiSpeedType(poiSpeedType: SolnoriaEvijaDataTypes.SpeedType) {
        val dataTypes = SolnoriaEvijaDataTypes()

        val bytes = dataTypes.getSpeedTypeBytes(poiSpeedType)
        pendingCharacteristicByteArray!![9] = (pendingCharacteristicByteArray!![9] and 0x0F.toByte()) or (bytes.toInt() shl 4).toByte()
    }

    /**
     * Returns the screen to a blank state. The speed -1 becomes 1023, and the checkmark-only and
     * rejectmark-only flags are cleared.
     */
    fun setResetScreenValues() {
        setDisplayInfo(SolnoriaEvijaDataTypes.DisplayInfo.None)
        setPoiInfo2(SolnoriaEvijaDataTypes.PoiInfo2.None)
        setPoiInfo1(SolnoriaEvijaDataTypes.PoiInfo1.None)
        setPoi(NewSolnoriaDriveFamilyDataTypes.Poi.None)
        setSpeedLimit(-1.0)
        setSpeed(-1)
        setPoiOnlyCheckmark(false)
        setPoiOnlyRejectmark(false)
    }

    fun setShowPowerSaveModeNotification(showPowerSaveModeNotification: Boolean) {
        this.showPowerSaveModeNotification = showPowerSaveModeNotification
    }

    fun setShowingTestPoi(showingTestPoi: Boolean) {
        isShowingTestPoi = showingTestPoi
    }

    fun setSpeedLimitType(speedLimitType: SolnoriaEvijaDataTypes.SpeedType) {
        val dataTypes = SolnoriaEvijaDataTypes()

        val bytes = dataTypes.getSpeedTypeBytes(speedLimitType)
        // High nibble of byte 12. The low nibble is kept.
        pendingCharacteristicByteArray!![12] = (pendingCharacteristicByteArray!![12] and 0x0F.toByte()) or (bytes.toInt() shl 4).toByte()
    }

    fun setSpeedLimitValue(speedLimit: Int) {
        var tempSpeedLimit = speedLimit

        // Same 10-bit scheme as setSpeed, in bytes 13 and 14. For example, 1023 writes 0xFF and
        // sets bits 0–1 of byte 14.
        if (tempSpeedLimit < 0 || tempSpeedLimit > 999) {
            tempSpeedLimit = 1023
        }

        pendingCharacteristicByteArray!![13] = tempSpeedLimit.toByte()

        pendingCharacteristicByteArray!![14] =
            (pendingCharacteristicByteArray!![14] and 0x03.toByte().inv()) or (tempSpeedLimit shr 8).toByte()
    }

    fun setSpeedUnit(speedUnit: SolnoriaEvijaDataTypes.SpeedUnit) {
        val dataTypes = SolnoriaEvijaDataTypes()

        val bytes = dataTypes.getSpeedUnitBytes(speedUnit)
        // The unit goes in the high nibble of byte 4. The two speed bits in its low nibble are
        // kept.
        pendingCharacteristicByteArray!![4] = (pendingCharacteristicByteArray!![4] and 0x0F.toByte()) or (bytes.toInt() shl 4).toByte()
    }

    companion object

}
