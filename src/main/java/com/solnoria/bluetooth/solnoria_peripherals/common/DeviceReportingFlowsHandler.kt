package com.solnoria.bluetooth.solnoria_peripherals.common

import com.solnoria.FeatureToggleRouter
import com.solnoria.communication.DeviceInfo
import com.solnoria.communication.ReportAction
import com.solnoria.communication.ReportablePoi
import com.solnoria.communication.RoadSide
import com.solnoria.ext.getServiceScope
import com.solnoria.logging.Logger
import com.solnoria.poi.PoiManager
import com.solnoria.report.PoiReportingViewModel
import com.solnoria.report.ReportEvent
import com.solnoria.report.ReportEventSpeedLimitErrorInfo
import com.solnoria.report.ReportReadyEventDispatcher
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.core.component.KoinComponent
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.core.component.get

/**
 * Handles the reporting flow originating from a device.
 * The selected [ReportablePoi], road side and action are collected step by step; [acceptReport] concludes the flow
 * by emitting the final [ReportEvent].
 */
class DeviceReportingFlowsHandler(
    private val logger: Logger,
    private val reportEventEmitter: PublishSubject<ReportEvent>,
    deviceInfo: DeviceInfo,
    private val reportReadyEventDispatcher: ReportReadyEventDispatcher
) : KoinComponent {
    companion object {
        private val TAG = "SolnoriaApp" + DeviceReportingFlowsHandler::class.simpleName
        private val DEFAULT_DEVICE_REPORTING_RESULT =
            DeviceReportingResult(ReportablePoi.UNDEFINED, RoadSide.UNKNOWN, ReportAction.UNDEFINED)
    }

    /**
     * Represents the [ReportablePoi] and a [NewSolnoriaDriveFamilyDataTypes.Poi], that is used to select a [ReportablePoi].
     */
    class PoiSelection(val reportablePoi: ReportablePoi, val devicePoi: NewSolnoriaDriveFamilyDataTypes.Poi) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PoiSelection) return false

            if (reportablePoi != other.reportablePoi) return false
            if (devicePoi != other.devicePoi) return false

            return true
        }

        override fun hashCode(): Int {
            var result = reportablePoi.hashCode()
            result = 31 * result + devicePoi.hashCode()
            return result
        }


        override fun toString(): String {
            return "PoiSelection(reportablePoi=$reportablePoi, devicePoi=$devicePoi)"
        }
    }

    data class DeviceReportingResult(
        val reportablePoi: ReportablePoi,
        val roadSide: RoadSide,
        val reportAction: ReportAction
    )

    private val deviceReportSource = ReportEvent.ReportSource.Device(
        modelNumber = deviceInfo.modelNumber,
        serialNumber = deviceInfo.serialNumber,
        bootLoaderVersion = deviceInfo.bootLoaderVersion,
        firmwareVersion = deviceInfo.firmwareVersion,
    )
    /**
     * Keeps track of whether the reporting flow has yet sent the flow start event
     */
    private val isReportingPrepared = AtomicBoolean(false)

    /**
     * Keeps track of the currently available/validated DeviceReportingResult
     */
    @Volatile
    private var result = DEFAULT_DEVICE_REPORTING_RESULT


    /**
     * The device [NewSolnoriaDriveFamilyDataTypes.Poi] of the last [PoiSelection]. May differ from [DeviceReportingResult.reportablePoi].
     */
    @Volatile
    var currentDevicePoi: NewSolnoriaDriveFamilyDataTypes.Poi = NewSolnoriaDriveFamilyDataTypes.Poi.None
        private set

    /**
     * Boolean indicating whether the device is in reporting state (data input incoming)
     */
    @Volatile
    var isInReportingState = false

    /**
     * Boolean indicating whether the current reporting flow is in finalizing
     */
    @Volatile
    var isFinalizing = false
        private set

    /**
     * True, if a road side should be chosen for the currently selected POI.
     * Requires the road side feature toggle to be active, the current road segment to be a motorway
     * and the POI to be eligible for a road side choice.
     */
    val shouldTriggerRoadSideChoice: Boolean
        get() {
            val route = get<FeatureToggleRouter>()
            return route.isRoadSideForPoiReportingEnabled
                    && getServiceScope().get<PoiManager>().isCurrentRoadSegmentMotorway
                    && PoiReportingViewModel.isPoiEligibleForRoadSideChoice(result.reportablePoi)
        }

    /**
     * Emits the initial [ReportEvent] of the flow.
     *
     * Does nothing if the flow has already been prepared.
     */
    fun prepare() {
        if (!isReportingPrepared.getAndSet(true)) {
            logger.information(TAG, "Preparing reporting flow")
            reportEventEmitter.onNext(
                ReportEvent(
                    ReportablePoi.UNDEFINED,
                    isOriginatedFromDevice = false,
                    reportSource = deviceReportSource,
                )
            )
        }
    }

    /**
     * Resets the internal state of the handler, dropping any cached results
     */
    fun reset() {
        logger.debug(TAG, "Resetting reporting flow")
        result = DEFAULT_DEVICE_REPORTING_RESULT
        currentDevicePoi = NewSolnoriaDriveFamilyDataTypes.Poi.None
        isReportingPrepared.set(false)
        isInReportingState = false
        isFinalizing = false
    }

    /**
     * Stores the POIs of the given [PoiSelection].
     */
    fun selectPoi(pair: PoiSelection) {
        logger.information(TAG, "Selected POIs: $pair")
        currentDevicePoi = pair.devicePoi
        result = result.copy(reportablePoi = pair.reportablePoi)
    }

    /**
     * Sets the [RoadSide] for the selected [ReportablePoi].
     */
    fun selectRoadSide(chosenRoadSide: RoadSide) {
        logger.information(TAG, "Selected road side: $chosenRoadSide")
        result = result.copy(roadSide = chosenRoadSide)
    }

    /**
     * Sets the report as confirmed.
     */
    fun setConfirm() {
        logger.information(TAG, "Set confirm action for report")
        result = result.copy(reportAction = ReportAction.CONFIRM)
    }

    /**
     * Sets the report as new.
     */
    fun setNew() {
        logger.information(TAG, "Set new action for report")
        result = result.copy(reportAction = ReportAction.NEW)
    }

    /**
     * Sets the report as rejected.
     */
    fun setReject() {
        logger.information(TAG, "Set reject action for report")
        result = result.copy(reportAction = ReportAction.REJECT)
    }

    /**
     * Concludes the flow by emitting the final [ReportEvent] and dispatching the report ready event.
     * Without a selected [ReportablePoi] the report is dropped and the flow is reset.
     */
    fun acceptReport() {
        logger.debug(TAG, "Accept report")
        val validatedResult = result
            .takeIf { it.reportablePoi != ReportablePoi.UNDEFINED }
            ?: run {
                logger.warning(
                    TAG,
                    "ReportablePoi is ${ReportablePoi.UNDEFINED} - resetting flow and dropping report"
                )
                reset()
                return
            }

        val poi = validatedResult.reportablePoi
        val side = validatedResult.roadSide
        val action = validatedResult.reportAction
        isFinalizing = true
        logger.information(TAG, "Flow concluded with $result")
        reportEventEmitter.onNext(
            ReportEvent(
                poi,
                isOriginatedFromDevice = true,
                roadSide = side,
                reportAction = action,
                reportSource = deviceReportSource,
                speedLimitReportingInfo = if (poi == ReportablePoi.SPEED_LIMIT_ERROR) ReportEventSpeedLimitErrorInfo() else null
            )
        )
        reportReadyEventDispatcher.dispatch()
    }
}
