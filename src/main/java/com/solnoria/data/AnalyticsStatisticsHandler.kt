/*
 * Fans app event streams out to a set of analytics statistics collectors. Every subscription is
 * made once, during construction, and held in one CompositeDisposable that dispose() clears. Trip
 * status sets trip ids and resets values across collectors, and it starts or stops location
 * quality collection. A peripheral that reaches Connecting gets a diagnostics callback, and each
 * diagnostics update is then pushed into the trip, POI, session, report and power-state
 * statistics. Way network updates come through a separate observer that the caller subscribes and
 * disposes.
 */
package com.solnoria.data

import android.content.res.Configuration
import android.location.Location
import com.solnoria.PoiUiEvent
import com.solnoria.TripStatus
import com.solnoria.bluetooth.FirmwareUpdateProcessState
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.communication.DeviceValidationResult
import com.solnoria.communication.DriveType
import com.solnoria.communication.ReportablePoi
import com.solnoria.ext.loggingName
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.location.WayNetwork
import com.solnoria.poi_detector.detector.emergencyVehicleDetector.detection.EmergencyVehicleDetection
import com.solnoria.routing.NavigationManager
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.kotlin.plusAssign

/**
 * The class is to handle creation and updating of our different `AnalyticsStatistics`
 * classes based on the relevant events within the app (data, events, UI changes)
 * @param deviceValidationObservable an observable for device validation status updates.
 * @param degradingConditionsAnalyticsStatistics class for handling and updating statistics concerning degrading conditions in the app.
 * @param poiReportObservable an observable for poi reports logs.
 * @param tripAnalyticsStatistics class for handling and updating trip analytics statistics.
 * @param screenViewAnalyticsStatistics class for handling and updating screen view durations statistics.
 * @param deviceAnalyticsStatistics for handling and creating devices statistics.
 * @param deviceSessionStatistics for handling and updating device session logs.
 * @param poiAnalyticsStatistics for handling and creating poi statistics.
 * @param powerSaveModeObservable an observable for updates to power save mode setting in the app.
 * @param speedingStatistics class for handling and creating speeding statistics.
 * @param emergencyVehicleDetectionStatistics for handling and creating emergency vehicle statistics.
 * @param slowMovingDetectionStatistics for handling and creating slow moving detection statistics.
 */
class AnalyticsStatisticsHandler(
    private val deviceObserver: Observable<SolnoriaPeripheral>,
    private val locationObservable: Observable<Location>,
    private val locationServiceModeObservable: Observable<Boolean>,
    private val poiUiEventObservable: Observable<PoiUiEvent>,
    private val poiReportObservable: Observable<PoiReportAnalyticsStatistics.ReportLog>,
    private val powerSaveModeObservable: Observable<Boolean>,
    private val tripStatusObservable: Observable<TripStatus>,
    private val navigationStateObservable: Observable<NavigationManager.NavigationState>,
    private val deviceFirmWareUpdateObservable: Observable<FirmwareUpdateProcessState>,
    private val poiSubject: Observable<Poi>,
    private val driveTypeObservable: Observable<DriveType>,
    private val deviceFirmwareUpdateStatistics: DeviceFirmwareUpdateStatistics,
    internal val deviceAnalyticsStatistics: DeviceAnalyticsStatistics,
    internal val poiAnalyticsStatistics: PoiAnalyticsStatistics,
    internal val poiReportAnalyticsStatistics: PoiReportAnalyticsStatistics,
    internal val tripAnalyticsStatistics: TripAnalyticsStatistics,
    internal val deviceSessionStatistics: DeviceSessionStatistics,
    private val deviceValidationObservable: Observable<DeviceValidationResult>,
    private val deviceConnectedObservable: Observable<Boolean>,
    private val degradingConditionsAnalyticsStatistics: DegradingConditionsAnalyticsStatistics,
    private val screenViewAnalyticsStatistics: ScreenViewAnalyticsStatistics,
    internal val devicePowerstateMeasurementsStatistics: DevicePowerstateMeasurementsStatistics,
    private val appSettingsAnalyticsStatistics: AppSettingsAnalyticsStatistics,
    private val speedingStatistics: SpeedingStatistics,
    private val emergencyVehicleDetectionStatistics: EmergencyVehicleDetectionStatistics,
    private val slowMovingDetectionStatistics: SlowMovingDetectionStatistics,
    private val locationQualityAnalyticsCollector: LocationQualityAnalyticsCollector
) : Disposable, ScreenViewTracker by Tracker {

    // Holds the rx subscriptions, released in dispose()
    private val disposables = CompositeDisposable()

    // Kotlin runs property initializers and init blocks in textual order, so disposables already
    // exists here. If this block were placed above the disposables declaration, the subscriptions
    // below would hit a null container.
    init {
        startAnalyticsStatisticLogging()
    }

    // Compares the report's type with the logging name of SLOW_MOVING_TRAFFIC. The subscription
    // further down uses this to keep slow-moving traffic reports out of the POI report statistics.
    private fun isNotSlowMovingTrafficReport(reportLog: PoiReportAnalyticsStatistics.ReportLog): Boolean {
        return (reportLog.reportType != ReportablePoi.SLOW_MOVING_TRAFFIC.loggingName)
    }

    private fun startAnalyticsStatisticLogging() {
        // Every subscription below shares these handlers. ON_ERROR_MISSING hands stream errors to
        // RxJavaPlugins as unhandled errors, and EMPTY_ACTION ignores completion.
        val onError = Functions.ON_ERROR_MISSING
        val onComplete = Functions.EMPTY_ACTION
        // Each trip status reaches every collector that is keyed by trip. TripTerminationPending
        // leaves the location quality collector as it is, so only TripStarted and TripStopped
        // change it.
        disposables += tripStatusObservable.subscribe({ tripStatus ->
            tripAnalyticsStatistics.updateTripStatistics(tripStatus)
            poiAnalyticsStatistics.updateTripStatistics(tripStatus)
            devicePowerstateMeasurementsStatistics.updateTripId(tripStatus)
            degradingConditionsAnalyticsStatistics.updateTripId(tripStatus)
            speedingStatistics.updateTripStatistics(tripStatus)
            emergencyVehicleDetectionStatistics.resetValues(tripStatus)
            when (tripStatus) {
                is TripStatus.TripStarted -> locationQualityAnalyticsCollector.start()
                is TripStatus.TripStopped -> locationQualityAnalyticsCollector.stop()
                is TripStatus.TripTerminationPending -> Unit
            }
        }, onError, onComplete)
        // Runs on every Connecting emission. It records a basic statistics snapshot for the
        // session and then assigns a new diagnostics callback, which replaces any callback set
        // earlier on the same peripheral object.
        disposables += deviceObserver.filter { it.peripheralState is PeripheralState.Connecting }.subscribe({
            val basicStats = deviceAnalyticsStatistics.getBasicDeviceStatistics(
                it.solnoriaPeripheralInformation
            )
            deviceSessionStatistics.updateDeviceStatistics(basicStats)

            it.deviceDiagnosticsCallback = object : SolnoriaPeripheral.DeviceDiagnosticsCallback {
                override fun onDeviceLogUpdate(solnoriaPeripheralInformation: SolnoriaPeripheralInformation) {
                    // Device log updates refresh only the device statistics. Nothing derived is
                    // pushed to the other collectors from here.
                    deviceAnalyticsStatistics.updateDeviceStatistics(solnoriaPeripheralInformation)
                }

                override fun onDiagnosticsUpdate(solnoriaPeripheralInformation: SolnoriaPeripheralInformation) {
                    // One snapshot is built per diagnostics update and shared by the four
                    // collectors below, so they all record the same values.
                    val deviceStatsEvent = deviceAnalyticsStatistics.getBasicDeviceStatistics(
                        solnoriaPeripheralInformation
                    )
                    // Battery changes are applied from the raw peripheral information, not from
                    // the snapshot.
                    tripAnalyticsStatistics.applyChangesForDeviceBatteryStatistics(
                        solnoriaPeripheralInformation
                    )
                    tripAnalyticsStatistics.updateDeviceStatistics(deviceStatsEvent)
                    poiAnalyticsStatistics.updateDeviceStatistics(deviceStatsEvent)
                    deviceSessionStatistics.updateDeviceStatistics(deviceStatsEvent)
                    poiReportAnalyticsStatistics.updateDeviceStatistics(deviceStatsEvent)

                    // The power state collector receives both the raw information and the snapshot
                    // converted by mapDeviceStatisticValues.
                    devicePowerstateMeasurementsStatistics.updatePowerStateMeasurementsStatistics(
                        solnoriaPeripheralInformation,
                        DeviceAnalyticsStatistics.mapDeviceStatisticValues(deviceStatsEvent)
                    )
                }
            }
        }, onError, onComplete)

        // Runs on every Connected emission, so a reconnect passes the current peripheral
        // information to the speeding and slow-moving collectors again.
        disposables += deviceObserver.filter { it.peripheralState is PeripheralState.Connected }.subscribe({
            speedingStatistics.setDevice(it.solnoriaPeripheralInformation)
            slowMovingDetectionStatistics.updateDeviceType(it.solnoriaPeripheralInformation)
        }, onError, onComplete)

        // Each location fix goes to four collectors in turn, in the order written.
        disposables += locationObservable.subscribe({
            tripAnalyticsStatistics.updateLocationStatistics(it)
            degradingConditionsAnalyticsStatistics.updateLocationStatistics(it)
            speedingStatistics.updateSpeedingStatistics(it)
            emergencyVehicleDetectionStatistics.updateLocation(it)
        }, onError, onComplete)

        disposables += powerSaveModeObservable.subscribe({ event ->
            degradingConditionsAnalyticsStatistics.updatePowerSaveModeStatistics(event)
        }, onError, onComplete)

        disposables += locationServiceModeObservable.subscribe({ event ->
            degradingConditionsAnalyticsStatistics.updateLocationServiceModeStatistics(event)
        }, onError, onComplete)

        disposables += poiUiEventObservable.subscribe({ poiUiEvent ->
            poiAnalyticsStatistics.createUpdateOrRemovePoiStatistics(poiUiEvent)
            // A missing speed limit is sent as 0.0 rather than skipped. For example,
            // internalWaySpeedLimit null gives updateSpeedLimit(0.0), so the speeding collector
            // gets a value on every POI UI event.
            speedingStatistics.updateSpeedLimit(poiUiEvent.internalWaySpeedLimit ?: 0.0)
            // Only EmergencyVehicleDetection entries from the sorted active detections are passed
            // on. When there are none, an empty list is still passed.
            emergencyVehicleDetectionStatistics.updateDetection(
                poiUiEvent.sortedActiveDetections.filterIsInstance<EmergencyVehicleDetection>()
            )
            slowMovingDetectionStatistics.createSlowMovingStatistics(poiUiEvent)
        }, onError, onComplete)

        // Slow-moving traffic reports are dropped before either collector sees them. Every other
        // report creates report statistics and updates the confirm distance and source on the POI
        // side.
        disposables += poiReportObservable.filter { isNotSlowMovingTrafficReport(it) }.subscribe({
            poiReportAnalyticsStatistics.createPoiReportStatistics(it)
            poiAnalyticsStatistics.updateConfirmDistanceAndSourceIfAvailable(it)
        }, onError, onComplete)

        // Every screen view event updates the duration statistics. App settings are logged only on
        // a Stop event for a screen listed in relevantScreensToLogFrom, that is, when leaving one
        // of those screens.
        disposables += Tracker.screenViews.subscribe({ screenView ->
            screenViewAnalyticsStatistics.updateScreenViewStatistics(screenView)
            if (screenView is ScreenViewTracker.ScreenView.Stop && screenView.screen in AppSettingsAnalyticsStatistics.relevantScreensToLogFrom) {
                appSettingsAnalyticsStatistics.log()
            }
        }, onError, onComplete)

        disposables += navigationStateObservable.subscribe({ state ->
            tripAnalyticsStatistics.updateNavigationTime(state)
        }, onError, onComplete)

        // Only landscape events reach the duration update; portrait and other orientations are
        // ignored here.
        disposables += Tracker.phoneOrientationObservable.subscribe({
            if (it.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                screenViewAnalyticsStatistics.updatePhoneLandscapeOrientationDuration(it)
            }
        }, onError, onComplete)

        disposables += deviceFirmWareUpdateObservable.subscribe({ firmwareUpdateStatus ->
            deviceFirmwareUpdateStatistics.updateDeviceFirmwareUpdateStatistics(
                firmwareUpdateStatus
            )
        }, onError, onComplete)

        disposables += deviceValidationObservable.subscribe({ result ->
            deviceSessionStatistics.updateValidationResult(result)
        }, onError, onComplete)

        // A true value starts a session and a false value sends the statistics. Each false
        // emission calls sendStatistics, whether or not a true came before it.
        disposables += deviceConnectedObservable.subscribe({ connected ->
            if (connected) {
                deviceSessionStatistics.startSession()
            } else {
                deviceSessionStatistics.sendStatistics()
            }
        }, onError, onComplete)

        disposables += poiSubject.subscribe({ poi ->
            emergencyVehicleDetectionStatistics.updateMovingPoi(poi)
        }, onError, onComplete)

        disposables += driveTypeObservable.subscribe({ driveType ->
            emergencyVehicleDetectionStatistics.toggleOfWhenEmergencyDrive(driveType)
        }, onError, onComplete)
    }

    // Each call returns a new observer that is not added to disposables. The caller must subscribe
    // it and dispose it, and this handler's dispose() does not stop it. Errors and completion are
    // swallowed.
    fun createWayNetworkObserver() = object : DisposableObserver<WayNetwork>() {
        override fun onComplete() = Unit

        override fun onError(e: Throwable) = Unit

        override fun onNext(wayNetwork: WayNetwork) {
            // Way networks without a way are skipped, so neither collector is called for them.
            wayNetwork.way?.let {
                emergencyVehicleDetectionStatistics.updateWayId(way = it)
                slowMovingDetectionStatistics.updateWayId(way = it)
            }
        }
    }

    // Backs isDisposed(). Only dispose() sets it to true.
    private var disposed = false
    override fun isDisposed(): Boolean {
        return disposed
    }

    override fun dispose() {
        // clear() disposes every subscription held so far but leaves the container itself usable.
        // No new subscriptions are added after construction.
        disposables.clear()
        disposed = true
    }
}
