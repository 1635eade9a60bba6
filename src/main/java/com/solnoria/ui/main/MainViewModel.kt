/*
 * MainViewModel turns the Rx streams of the device, location, POI, report and trip managers into
 * LiveData and StateFlow values for the main screen, and passes user actions on to the user, POI
 * and report components. Some subscriptions start while fields are initialised and the rest start
 * in the init block. All of them are gathered in one CompositeDisposable, which onCleared
 * disposes. Some subscriptions switch to the main thread with observeOn. The others call
 * LiveData.setValue directly, so their sources must emit on the main thread. Derived values such
 * as the speedometer info and the black-screen state read the latest POI event that has been
 * stored.
 */
package com.solnoria.ui.main

import android.content.Context
import android.location.Location

import com.solnoria.FeatureToggleRouter
import com.solnoria.Features
import com.solnoria.PoiUiEvent
import com.solnoria.TripManager
import com.solnoria.authentication.PeripheralToBackendAuthentication
import com.solnoria.bluetooth.FirmwareUpdateProcessState
import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.bluetooth.solnoria_peripherals.LowPowerModeService
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.communication.AppValidationResult
import com.solnoria.communication.ReportablePoi
import com.solnoria.data.triphistory.SimpleRoadPricingTracker
import com.solnoria.data.triphistory.TripHistoryRoadTypeInformation
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.location.LocationManager
import com.solnoria.logging.Logger
import com.solnoria.poi.BlackScreenDetection
import com.solnoria.poi.NearestPoiDetection
import com.solnoria.poi.NoResult
import com.solnoria.poi.PoiManager
import com.solnoria.poi.PoiResult
import com.solnoria.poi.Result
import com.solnoria.poi_detector.detector.PoiDetection
import com.solnoria.poi_detector.detector.speedingDetector.SpeedingDetection
import com.solnoria.poi_detector.detector.upcomingSpeedLimitDetector.UpcomingSpeedLimitDetection
import com.solnoria.report.PoiReportingViewModel
import com.solnoria.report.ReportDispatcher
import com.solnoria.report.ReportEvent
import com.solnoria.report.ReportReadyEventDispatcher
import com.solnoria.speedlimitreporting.PendingSpeedLimitReport
import com.solnoria.speedlimitreporting.PendingSpeedLimitReportRepository2
import com.solnoria.ui.devices.DevicesViewModel
import com.solnoria.ui.speedometer.SpeedometerInfo
import com.solnoria.user.viewmodels.UserViewModel
import com.solnoria.utility.Preferences
import com.solnoria.utility.SingleLiveEvent
import com.solnoria.utility.isAlpha

import java.util.Locale

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable
import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * The nullable lowPowerModeService and roadPricingTracker can be absent. Without them, the power
 * state stays NONE and the road pricing texts stay empty. Toast members are delegated to the
 * toastViewModel instance read from userViewModel when the object is constructed.
 */
class MainViewModel(
    context: Context,
    private val logger: Logger,
    val solnoriaManager: SolnoriaManager,
    locationManager: LocationManager,
    private val poiManager: PoiManager,
    tripManager: TripManager,
    private val userViewModel: UserViewModel,
    private val reportDispatcher: ReportDispatcher,
    val featureToggleRouter: FeatureToggleRouter,
    private val preferences: Preferences,
    pendingSpeedLimitReportRepository2: PendingSpeedLimitReportRepository2,
    lowPowerModeService: LowPowerModeService?,
    roadPricingTracker: SimpleRoadPricingTracker?,
) : ViewModel(), ToastViewModel by userViewModel.toastViewModel {

    /**
     * This holds every subscription made by this view model, so that the single dispose call in
     * onCleared stops all further LiveData writes.
     */
    private val compositeDisposable = CompositeDisposable()

    private val _locationState = MutableLiveData<Boolean>()

    /**
     * Starts as InvalidPeripheralView and changes only when a peripheral other than SolnoriaSpider
     * is reported.
     */
    private val _peripheralTypeAndConnectionState =
        MutableLiveData<PeripheralViewResult>(PeripheralViewResult.InvalidPeripheralView)
    val peripheralTypeAndConnectionState: LiveData<PeripheralViewResult>
        get() = _peripheralTypeAndConnectionState
    private val _poiUiEvent = MutableLiveData<PoiUiEvent?>()
    val poiUiEvent: LiveData<PoiUiEvent?> get() = _poiUiEvent
    private val _locationUpdates = MutableLiveData<Location>()
    val locationUpdates: LiveData<Location> get() = _locationUpdates
    private val _secondaryPoiDetections = MutableLiveData<List<PoiDetection>>(emptyList())
    val secondaryPoiDetections: LiveData<List<PoiDetection>> get() = _secondaryPoiDetections
    /**
     * This is recomputed only when a new location arrives. It reads whatever POI event is stored
     * at that moment, so a new POI event alone does not refresh it. The speeding flag is true only
     * when an event exists and either ramp-adjusted flag is set. A null event gives false through
     * the == true comparison.
     */
    val speedometerInfo = _locationUpdates.map { location ->
        SpeedometerInfo.createSpeedometerInfo(
            location,
            _poiUiEvent.value?.waySpeedLimit,
            _poiUiEvent.value?.advisorySpeedLimit,
            context,
            _poiUiEvent.value?.run { isLegalSpeedingRespectingRampEffect || isAdvisorySpeedingRespectingRampEffect } == true)
    }

    /**
     * Nothing in this class subscribes to it. Its observers receive validation results on the
     * Android main thread.
     */
    val appValidationObservable: Observable<AppValidationResult> = tripManager.appVersionValidationStateEmitter
        .observeOn(AndroidSchedulers.mainThread())

    var appUpdateDialogWasDismissed: Boolean = false

    private val _blackScreenDetection = MutableLiveData<BlackScreenDetection?>()
    val blackScreenDetection: LiveData<BlackScreenDetection?> get() = _blackScreenDetection

    /**
     * blockingFirst blocks the constructing thread until the emitter yields its first value. This
     * gives the LiveData a real starting state instead of null.
     */
    val firmwareProcessStateEmitter = MutableLiveData<FirmwareUpdateProcessState?>(
        solnoriaManager.firmwareUpdateProcessStateEmitter.blockingFirst()
    )

    /**
     * This makes a second blockingFirst call of its own. After construction,
     * subscribeToFirmwareUpdateProcessEvents writes every new state to both this flow and the
     * LiveData above.
     */
    private val _firmwareProcessState = kotlinx.coroutines.flow.MutableStateFlow(
        solnoriaManager.firmwareUpdateProcessStateEmitter.blockingFirst()
    )

    /** The same state as [firmwareProcessStateEmitter], for Compose. */
    val firmwareProcessState: kotlinx.coroutines.flow.StateFlow<FirmwareUpdateProcessState> = _firmwareProcessState

    private val _reportReady = MutableLiveData<SingleLiveEvent<ReportReadyEventDispatcher.ReportSent>?>(null)
    val reportReady: MutableLiveData<SingleLiveEvent<ReportReadyEventDispatcher.ReportSent>?>
        get() = _reportReady

    private val _speedLimitReportingStatus = MutableLiveData<PendingSpeedLimitReportViewStatus>()
    val speedLimitReportingStatus: LiveData<PendingSpeedLimitReportViewStatus>
        get() = _speedLimitReportingStatus

    /**
     * Read only when the pending-report status is next computed in
     * subscribeToSpeedLimitReportState. Changing it does not emit a status by itself.
     */
    private var speedLimitReportClickedEvent: SingleLiveEvent<PendingSpeedLimitReportClickedEvent>? =
        null

    var isReportingStarted: Boolean = false

    private val _connectedToInactiveDevice = MutableLiveData(false)

    val connectedToInactiveDevice: LiveData<Boolean> = _connectedToInactiveDevice

    // Track device activation/purchase status for navigation
    private val _buyOrActivateAction = MutableLiveData<DevicesViewModel.NavAction.BuyOrActivate?>()

    val buyOrActivateAction: LiveData<DevicesViewModel.NavAction.BuyOrActivate?>
        get() = _buyOrActivateAction

    // Event for navigation to conversion flow
    private val _navigateToConversionFlow = MutableLiveData<SingleLiveEvent<String>?>()

    val navigateToConversionFlow: LiveData<SingleLiveEvent<String>?>
        get() = _navigateToConversionFlow

    // Whether a conversion opportunity exists
    private val _hasConversionOpportunity = MutableLiveData(false)

    val hasConversionOpportunity: LiveData<Boolean> get() = _hasConversionOpportunity

    // Subscription ID of the current conversion opportunity
    private val _conversionOpportunitySubscriptionId = MutableLiveData<String?>(null)

    val conversionOpportunitySubscriptionId: LiveData<String?>
        get() = _conversionOpportunitySubscriptionId

    private val _devicePowerStateModeEmitter =
        MutableLiveData<LowPowerModeService.DevicePowerState>(LowPowerModeService.DevicePowerState.NONE)

    private val devicePowerStateEmitter = _devicePowerStateModeEmitter

    private val _roadPricingInfo = MutableLiveData<String>("")
    val roadPricingInfo: LiveData<String> get() = _roadPricingInfo
    private val _currentPricingRate = MutableLiveData<String>("")
    val currentPricingRate: LiveData<String> get() = _currentPricingRate

    /**
     * This subscribes while the field is initialised, before the init block runs. If the source
     * replays a value synchronously, handleDeviceAuthStatus runs during construction. That is why
     * _buyOrActivateAction must be declared above this field. Errors go to the RxJava plugin error
     * handler.
     */
    private val authStateDisposable: Disposable =
        solnoriaManager.latestDeviceAuthState.subscribe(
            { status -> handleDeviceAuthStatus(status) },
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION
        )

    // Subscribe to conversion opportunities
    private val conversionOpportunityDisposable =
        solnoriaManager.conversionOpportunityEmitter.subscribe({ subscriptionId ->
            _hasConversionOpportunity.value = true
            // Each emission sets the flag and the id and creates a new navigation event. A
            // repeated subscription id therefore still produces another navigation event.
            _conversionOpportunitySubscriptionId.value = subscriptionId
            // Emit navigation event
            _navigateToConversionFlow.value = SingleLiveEvent(subscriptionId)
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)

    val loginState get() = userViewModel.loginState

    val currentAuthProcessStatus get() = userViewModel.currentAuthProcessStatus

    /** Starts the log-in; with [shouldRegister] the identity server opens on account creation. */
    fun login(activity: androidx.appcompat.app.AppCompatActivity, shouldRegister: Boolean = false) {
        userViewModel.login(activity, shouldRegister)
    }

    val shouldShowAddGoogleToAccount get() = userViewModel.shouldShowAddGoogleToAccount

    /**
     * Resets the flag and the id only. The last navigation event stays in
     * _navigateToConversionFlow.
     */
    fun clearConversionOpportunity() {
        _hasConversionOpportunity.value = false
        _conversionOpportunitySubscriptionId.value = null
    }

    /**
     * Streams that may emit from other threads pass through observeOn(mainThread) inside their
     * helpers. The two disposables created at field initialisation are added here so that
     * onCleared also disposes them.
     */
    init {
        compositeDisposable += subscribeToLocationState(locationManager.locationStateBehaviourSubject)
        compositeDisposable += subscribeToPeripheralInformation(solnoriaManager.solnoriaPeripheralConnectionBehaviourSubject)
        compositeDisposable += subscribeToPeripheralActivationState(solnoriaManager.getConnectedToInactiveDevice())
        compositeDisposable += subscribeToLocationUpdates(locationManager.locationObservable)
        compositeDisposable += subscribeToPoiUiEvents(poiManager.poiUiEventObservable)
        compositeDisposable += subscribeToSupplementaryPoiDetections(poiManager.supplementaryPoiDetections)
        compositeDisposable += subscribeToBlackScreenDetections(
            poiManager.poiUiEventObservable,
            poiManager.nearestPoiEmitter
        )
        compositeDisposable += subscribeToFirmwareUpdateProcessEvents(solnoriaManager.firmwareUpdateProcessStateEmitter)
        // Road pricing is subscribed only in alpha builds with a tracker present. Otherwise both
        // pricing texts keep their empty starting value.
        if (isAlpha() && roadPricingTracker != null) {
            compositeDisposable += subscribeToRoadPricingUpdates(roadPricingTracker.roadTypeInformationsStream)
        }
        compositeDisposable.add(authStateDisposable)
        compositeDisposable.add(conversionOpportunityDisposable)
        compositeDisposable += subscribeToReportSentEvents(reportDispatcher.reportReadyEventEmitter)
        compositeDisposable += subscribeToSpeedLimitReportState(pendingSpeedLimitReportRepository2.reportEmitterState)
        compositeDisposable += subscribeToDevicePowerStateMode(lowPowerModeService?.devicePowerStateEmitter)
    }

    /**
     * When no power service exists, an empty Disposable is returned so that the += in init always
     * receives a non-null disposable. The power state then stays NONE.
     */
    private fun subscribeToDevicePowerStateMode(devicePowerStateModeEmitter: Observable<SingleLiveEvent<LowPowerModeService.DevicePowerState>>?): Disposable {
        return devicePowerStateModeEmitter?.subscribe({ event ->
            _devicePowerStateModeEmitter.value = event.getValue()
        }) ?: Disposable.fromAction(
            Functions.EMPTY_ACTION,
        )
    }

    // Handle device authentication status for navigation decisions
    private fun handleDeviceAuthStatus(status: PeripheralToBackendAuthentication.DeviceAuthStatus) {
        // For UserMustBuyOrActivate, a repeated status for the same serial number is ignored. For
        // example, two statuses for serial A set the action only once, and a later status for
        // serial B replaces it. Screens therefore see a change only when the device changes.
        when (status) {
            is PeripheralToBackendAuthentication.DeviceAuthStatus.UserMustBuyOrActivate -> {
                val action = DevicesViewModel.NavAction.BuyOrActivate(
                    activationCode = status.activationCode,
                    modelNumber = status.modelNumber,
                    serialNumber = status.serialNumber,
                    bootLoaderVersion = status.bootLoaderVersion,
                    firmwareVersion = status.firmwareVersion,
                    fxrVoucherCode = status.fxrVoucherCode,
                    hasFxrSale = status.hasFxrSale
                )
                // Only navigate if the action is for a different serial number than the current one
                val currentAction = _buyOrActivateAction.value
                if (currentAction == null ||
                    currentAction.serialNumber != status.serialNumber
                ) {
                    _buyOrActivateAction.value = action
                }
            }

            else -> {
                if (_buyOrActivateAction.value == null) {
                    _buyOrActivateAction.value = null
                }
            }
        }
    }

    /**
     * Each list of zones recomputes both texts from scratch. The last zone counts as the current
     * segment.
     */
    private fun subscribeToRoadPricingUpdates(roadTypeInformationsStream: Observable<List<TripHistoryRoadTypeInformation>>) =
        roadTypeInformationsStream.observeOn(AndroidSchedulers.mainThread()).subscribe({ zones ->
            // total kr for the whole trip
            val totalKr = SimpleRoadPricingTracker.calculateTotalPrice(zones)
            // Uses the default locale, so a total of 12.5 is shown as "12.50 kr", or "12,50 kr"
            // where the locale uses a decimal comma.
            _roadPricingInfo.value = String.format(Locale.getDefault(), "%.2f kr", totalKr)

            // current segment (the segment we're currently on - latest in list)
            val currentZone = zones.lastOrNull()
            // The speed limit of the current zone is used as the pricing key. An empty list gives
            // 0, which makes the rate text "--" and the logged zone cost 0.0.
            val zoneKey = currentZone?.speedLimit ?: 0
            val rate = SimpleRoadPricingTracker.getPricingRate(zoneKey)

            _currentPricingRate.value =
                if (zoneKey > 0) String.format(Locale.getDefault(), "rate: %.4f kr/m", rate) else "--"
            // current segment cost
            val zoneCostKr =
                currentZone?.let { SimpleRoadPricingTracker.calculatePrice(it) } ?: 0.0

            logger.debug(
                "RoadPricingPOC",
                "Stream update: zones=${zones.size} totalCost=${String.format("%.2f", totalKr)} kr zone=$zoneKey km/h zoneCost=${String.format("%.2f", zoneCostKr)} kr"
            )
        })

    /**
     * The shared auth progress is reset before the subscriptions are disposed. After dispose, no
     * stream writes to this view model again.
     */
    override fun onCleared() {
        userViewModel.resetAuthProcessProgress()
        compositeDisposable.dispose()
    }

    /**
     * withLatestFrom emits only when a nearest-POI result arrives, and only after at least one POI
     * event has been seen. A POI event on its own does not recompute the state. The result is
     * written without observeOn.
     */
    private fun subscribeToBlackScreenDetections(
        poiUiEventObservable: Observable<PoiUiEvent>,
        nearestPoiDetectionEmitter: Observable<PoiResult<NearestPoiDetection>>,
    ): Disposable = nearestPoiDetectionEmitter.withLatestFrom(poiUiEventObservable) { nearest, poiUiEvent ->
        val detectionAvailable = poiUiEvent.isMinimumSpeedReached
        val poiDetectionNotNullNonSpeedAlarm = poiUiEvent.poiDetection != null &&
            poiUiEvent.poiDetection !is SpeedingDetection &&
            poiUiEvent.poiDetection !is UpcomingSpeedLimitDetection

        // The checks run in order. If the minimum speed has not been reached, the state is
        // Invalid. If a detection exists that is neither speeding nor an upcoming speed limit, the
        // state is Regular. Otherwise the nearest result decides. For example, a speeding
        // detection at speed with a nearby result and showNearbyPoi turned off gives
        // NearbyPoiDisabled. An upcoming speed limit detection in the same case gives
        // NearestDetection.
        when {
            !detectionAvailable -> BlackScreenDetection.InvalidDetection
            poiDetectionNotNullNonSpeedAlarm -> BlackScreenDetection.RegularDetection(poiUiEvent)

            else -> when (nearest) {
                is NoResult -> BlackScreenDetection.NoDetection(
                    poiUiEvent, BlackScreenDetection.NoDetectionType.NoNearbyPoi
                )

                is Result<NearestPoiDetection> -> {

                    // Turning off the nearby-POI preference hides the nearest POI, except when an
                    // upcoming speed limit is being shown.
                    if (!preferences.showNearbyPoi && poiUiEvent.poiDetection !is UpcomingSpeedLimitDetection) {
                        BlackScreenDetection.NoDetection(
                            poiUiEvent,
                            BlackScreenDetection.NoDetectionType.NearbyPoiDisabled
                        )
                    } else {
                        BlackScreenDetection.NearestDetection(poiUiEvent, nearest.poiValue)
                    }
                }
            }
        }
    }.subscribe({ _blackScreenDetection.value = it })

    private fun subscribeToFirmwareUpdateProcessEvents(
        emitter: Observable<FirmwareUpdateProcessState>,
    ): Disposable = emitter.subscribe(
        { firmwareProcessStateEmitter.value = it; _firmwareProcessState.value = it }
    )

    private fun subscribeToLocationUpdates(
        subject: Observable<Location>,
    ): Disposable = subject.observeOn(AndroidSchedulers.mainThread()).subscribe({
        _locationUpdates.value = it
    })

    private fun subscribeToLocationState(
        subject: BehaviorSubject<Boolean>,
    ): Disposable = subject.observeOn(AndroidSchedulers.mainThread()).subscribe(
        { _locationState.value = it }
    )

    private fun subscribeToPeripheralActivationState(
        connectedToInactiveDevice: Observable<Boolean>,
    ): Disposable = connectedToInactiveDevice.observeOn(AndroidSchedulers.mainThread()).subscribe({
        _connectedToInactiveDevice.value = it
    }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)

    /**
     * Updates for SolnoriaSpider devices are skipped, so the previous peripheral view state stays
     * in place.
     */
    private fun subscribeToPeripheralInformation(
        subject: BehaviorSubject<SolnoriaPeripheral>,
    ): Disposable = subject.observeOn(AndroidSchedulers.mainThread()).subscribe({
        if (it.solnoriaPeripheralInformation.deviceType != DeviceType.SolnoriaSpider) {
            _peripheralTypeAndConnectionState.value = PeripheralViewResult.PeripheralView(
                it.solnoriaPeripheralInformation.deviceType, it.peripheralState
            )
        }
    })

    /**
     * There is no observeOn here, so the source must emit on the main thread for setValue to
     * succeed.
     */
    private fun subscribeToPoiUiEvents(
        observable: Observable<PoiUiEvent>,
    ): Disposable = observable.subscribe({
        _poiUiEvent.value = it
    })

    private fun subscribeToReportSentEvents(
        reportSentEventEmitter: Observable<ReportReadyEventDispatcher.ReportSent>,
    ): Disposable = reportSentEventEmitter.subscribe({
        _reportReady.value = SingleLiveEvent(it)
    })

    /**
     * combineLatest emits only after both the features stream and the report stream have emitted
     * once. It then emits again whenever either of them changes.
     */
    private fun subscribeToSpeedLimitReportState(
        reportEmitterState: Observable<List<PendingSpeedLimitReport>>,
    ): Disposable = Observable.combineLatest(
        featureToggleRouter.features,
        reportEmitterState,
        { features: Features, pendingSpeedLimitReports: List<PendingSpeedLimitReport> ->
            when {
                // Whether the status is Hidden is decided from featureToggleRouter itself. The
                // features value from the lambda only causes the check to run again.
                PoiReportingViewModel.disallowedReportablePois(featureToggleRouter)
                    .contains(ReportablePoi.SPEED_LIMIT_ERROR) -> PendingSpeedLimitReportViewStatus.Hidden

                // An empty list, or one where every report has been post-processed, gives
                // NoUnconfirmedReports. Otherwise the status carries whatever click event is
                // stored at this moment, which may be null.
                pendingSpeedLimitReports.any { !it.hasBeenPostProcessedByUser } -> PendingSpeedLimitReportViewStatus.UnconfirmedReports(
                    speedLimitReportClickedEvent
                )

                else -> PendingSpeedLimitReportViewStatus.NoUnconfirmedReports
            }
        }).subscribeBy(
        onError = {
            logger.warning(
                TAG,
                "Error in the PendingSpeedLimitReport stream - not refreshing status on main screens. Cause: ${it.message ?: "N/A"}"
            )
        },
        onNext = { status ->
            logger.debug(
                TAG,
                "Speed limit reporting state: $status"
            )
            _speedLimitReportingStatus.value = status
        }
    )

    private fun subscribeToSupplementaryPoiDetections(
        supplementaryPoiDetections: Observable<List<PoiDetection>>,
    ): Disposable = supplementaryPoiDetections.subscribe(
        { _secondaryPoiDetections.value = it }
    )

    /**
     * These pass straight through to the POI manager.
     */
    fun addPoiDetector(poiType: PoiType) = poiManager.addPoiDetector(poiType)
    fun removePoiDetector(type: PoiType) = poiManager.removePoiDetector(type)

    /**
     * These pass straight through to the user view model.
     */
    fun addGoogleToAccount(context: Context) = userViewModel.addGoogleToAccount(context)
    fun dismissAddGoogleToAccount() = userViewModel.dismissAddGoogleToAccount()

    /**
     * Returns without doing anything when there is no current POI type or when the type maps to no
     * reportable POI. Otherwise the rejection is sent with the phone as its source.
     */
    fun rejectPoi() {
        val currentPoiType = currentPoiType
        if (currentPoiType == null) return else {
            val reportablePoi = PoiReportingViewModel.invoke(currentPoiType) ?: return

            this.reportDispatcher.rejectPoi(reportablePoi, ReportEvent.ReportSource.Phone)
        }
    }

    /**
     * Uses the POI type of the post-alarm period when there is one, and otherwise falls back to
     * the type of the current detection. The value is null when no POI event has been received.
     */
    val currentPoiType: PoiType?
        get() = _poiUiEvent.value.let { it?.getPostAlarmPeriodPoiType() ?: it?.poiDetection?.poi?.type }

    /**
     * A new event is created on each click. It reaches observers only inside the next
     * UnconfirmedReports status, which is built when features or reports next change.
     */
    fun onPendingSpeedLimitReportClicked() {
        speedLimitReportClickedEvent = SingleLiveEvent(PendingSpeedLimitReportClickedEvent)
    }

    /** Clears the click event once the pending report it was for has been submitted. */
    fun onPendingSpeedLimitReportSubmitted() {
        speedLimitReportClickedEvent = null
    }

    /**
     * Carries no data. Its only use is as the payload of the click event.
     */
    object PendingSpeedLimitReportClickedEvent

    /**
     * Hidden means speed-limit reporting is not allowed. NoUnconfirmedReports means every pending
     * report has been processed. UnconfirmedReports also passes on the latest click event, if
     * there is one.
     */
    sealed class PendingSpeedLimitReportViewStatus {
        data object Hidden : PendingSpeedLimitReportViewStatus()
        data object NoUnconfirmedReports : PendingSpeedLimitReportViewStatus()

        data class UnconfirmedReports(
            val speedLimitReportClickedEvent: SingleLiveEvent<PendingSpeedLimitReportClickedEvent>?,
        ) : PendingSpeedLimitReportViewStatus()
    }

    companion object {
        /**
         * Resolves to "SolnoriaAppMainViewModel".
         */
        private val TAG = "SolnoriaApp${MainViewModel::class.simpleName}"
    }
}
