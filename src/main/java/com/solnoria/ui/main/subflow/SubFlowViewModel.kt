/*
 * Backs the subscription purchase screens by loading three things through use cases: the user's
 * owned subscriptions, the purchasable options and a first-offer URL. Each is exposed as a
 * StateFlow of a small loading/success/failure type. The three loads are merged into one
 * buy-screen state, and owned subscriptions are also mapped into display items sorted by next
 * payment date. Screens push their selections (tier, voucher, device, feature key, chosen option)
 * into setter-backed flows. The first-offer purchase opens a Custom Tab, waits on a callback
 * registered under a random session ID, and turns the returned deep-link outcome into a one-shot
 * result that the UI resets by consuming it.
 */
package com.solnoria.ui.main.subflow

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnoria.communication.FeatureKey
import com.solnoria.communication.PaymentSchedule
import com.solnoria.communication.SubscriptionOption
import com.solnoria.communication.SubscriptionOwnership
import com.solnoria.communication.Tier
import com.solnoria.communication.callable_grpc.SubscriptionFirstOfferResult
import com.solnoria.logging.Logger
import com.solnoria.subscription.GetSubscriptionFirstOfferUrlUseCase
import com.solnoria.subscription.GetSubscriptionOptionsUseCase
import com.solnoria.subscription.RefreshOwnedSubscriptionsUseCase
import com.solnoria.subscription.UsecaseResult
import com.solnoria.ui.subscription.SubscriptionCallbackManager
import com.solnoria.utility.DeepLinkHandler
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.browser.customtabs.CustomTabsIntent
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType

/**
 * Owned subscriptions are fetched as soon as an instance is built, while options and the
 * first-offer URL load only when their refresh or fetch method is called. Every load runs in
 * viewModelScope, so pending work is cancelled when the model is cleared.
 */
class SubFlowViewModel(
    private val logger: Logger,
    private val refreshOwnedSubscriptionsUseCase: RefreshOwnedSubscriptionsUseCase,
    internal val getSubscriptionOptionsUseCase: GetSubscriptionOptionsUseCase,
    private val getSubscriptionFirstOfferUrlUseCase: GetSubscriptionFirstOfferUrlUseCase
) : ViewModel() {

    companion object {
        /**
         * Log tag made of a fixed prefix followed by this class's simple name.
         */
        private val TAG = "ExampleApp${SubFlowViewModel::class.simpleName}"
    }

    /**
     * This class's own logic only writes and exposes selectedTier, appliedVoucherInfo and
     * neededFeatureKey and never reads them.
     */
    private val _selectedTier = MutableStateFlow<Tier?>(null)
    val selectedTier: StateFlow<Tier?> = _selectedTier.asStateFlow()

    private val _appliedVoucher = MutableStateFlow<AppliedVoucherInfo?>(null)
    val appliedVoucherInfo: StateFlow<AppliedVoucherInfo?> = _appliedVoucher.asStateFlow()

    /**
     * Read by launchSubscriptionFirstOfferBrowser when it builds its request, so setCurrentDevice
     * has to run before it for any device fields to be sent.
     */
    private val _deviceActivationInfo = MutableStateFlow<DeviceActivationInfo?>(null)
    val deviceActivationInfo: StateFlow<DeviceActivationInfo?> = _deviceActivationInfo.asStateFlow()

    private val _neededFeatureKey = MutableStateFlow<FeatureKey?>(null)
    val neededFeatureKey: StateFlow<FeatureKey?> = _neededFeatureKey.asStateFlow()

    /**
     * The covariant out lets Loading and Failure, typed with Nothing, stand in for any T. Failure
     * carries no cause.
     */
    sealed class DataResult<out T> {
        data object Loading : DataResult<Nothing>()
        data class Success<T>(val value: T) : DataResult<T>()
        data object Failure : DataResult<Nothing>()
    }

    /**
     * Starts as Loading, and fetchOwnedSubscriptions replaces it with Success or Failure.
     */
    private val _subscriptionOwnerships = MutableStateFlow<DataResult<List<SubscriptionOwnership>>>(DataResult.Loading)
    /**
     * SharingStarted.Eagerly starts collection at construction, so onStart runs the first fetch
     * once, straight away. Readers see the Loading initial value until that fetch finishes, and
     * later fetches go through refreshOwnedSubscriptions rather than onStart.
     */
    private val subscriptionOwnerships = _subscriptionOwnerships
        .onStart {
            fetchOwnedSubscriptions()
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = DataResult.Loading
        )

    private val _subscriptionOptionsState = MutableStateFlow<SubscriptionOptionData>(SubscriptionOptionData.Loading)
    val subscriptionOptionsState: StateFlow<SubscriptionOptionData> = _subscriptionOptionsState.asStateFlow()

    /**
     * Stays Loading until getSubscriptionFirstOfferUrl is called, which keeps
     * buySubscriptionViewState at LoadingData until then.
     */
    private val _subscriptionFirstOfferUrl = MutableStateFlow<DataResult<SubscriptionFirstOfferResult>>(DataResult.Loading)
    val subscriptionFirstOfferUrl: StateFlow<DataResult<SubscriptionFirstOfferResult>> = _subscriptionFirstOfferUrl.asStateFlow()

    /**
     * One-shot outcome of the browser purchase flow, where None means there is nothing to handle.
     */
    private val _subscriptionFirstOfferResult = MutableStateFlow<OperationResult>(OperationResult.None)
    val subscriptionFirstOfferResult: StateFlow<OperationResult> = _subscriptionFirstOfferResult.asStateFlow()

    /**
     * Failure outranks loading. For example, owned subscriptions Success, options still Loading
     * and first offer Failure gives Error. Ready needs all three to have succeeded and carries
     * only Unit. WhileSubscribed(5000) keeps the combine alive for five seconds after the last
     * collector leaves, so a brief gap between collectors does not restart it.
     */
    val buySubscriptionViewState = combine(
        subscriptionOwnerships,
        subscriptionOptionsState,
        subscriptionFirstOfferUrl
    ) { ownerships, subOptions, firstOfferUrl ->
        if (ownerships is DataResult.Success && subOptions is SubscriptionOptionData.Ready && firstOfferUrl is DataResult.Success) {
            ViewState.Ready(Unit)
        } else if (ownerships is DataResult.Failure || subOptions is SubscriptionOptionData.Error || firstOfferUrl is DataResult.Failure) {
            ViewState.Error
        } else {
            ViewState.LoadingData
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = ViewState.LoadingData
    )

    private val _chosenSubscriptionOption = MutableStateFlow<SubscriptionOption?>(null)
    val chosenSubscriptionOption: StateFlow<SubscriptionOption?> = _chosenSubscriptionOption.asStateFlow()

    /**
     * Device details for the first-offer request. The two trailing fields default to null and
     * false, so callers may leave them out.
     */
    data class DeviceActivationInfo(
        val bootLoaderVersion: String,
        val firmwareVersion: String,
        val modelNumber: String,
        val serialNumber: String,
        val activationCode: String?,
        val fxrVoucherCode: String? = null,
        val hasFxrSale: Boolean = false,
    )

    /**
     * Months and days are stored exactly as passed to setAppliedVoucher, and nothing here combines
     * them.
     */
    data class AppliedVoucherInfo(
        val code: String,
        val durationMonths: Int,
        val durationDays: Int
    )

    /**
     * A Timeout is reported the same way as a Failure, so observers cannot tell the two apart.
     */
    private suspend fun fetchOwnedSubscriptions() {
        when (val res = refreshOwnedSubscriptionsUseCase()) {
            is UsecaseResult.Success -> {
                _subscriptionOwnerships.update { DataResult.Success(res.value) }
            }
            is UsecaseResult.Failure,
            is UsecaseResult.Timeout -> {
                _subscriptionOwnerships.update { DataResult.Failure }
            }
        }
    }

    fun setTier(tier: Tier) {
        _selectedTier.update { tier }
    }

    fun setAppliedVoucher(voucherCode: String, durationMonths: Int, durationDays: Int) {
        _appliedVoucher.update { AppliedVoucherInfo(voucherCode, durationMonths, durationDays) }
    }

    fun clearAppliedVoucher() {
        _appliedVoucher.update { null }
    }

    fun setCurrentDevice(device: DeviceActivationInfo) {
        _deviceActivationInfo.update { device }
    }

    /**
     * Passing null clears the key.
     */
    fun setNeededFeatureKey(featureKey: FeatureKey?) {
        _neededFeatureKey.update { featureKey }
    }

    fun setChosenSubscriptionOption(option: SubscriptionOption) {
        _chosenSubscriptionOption.update { option }
    }

    /**
     * Resetting to Loading first makes subscriptionItems and buySubscriptionViewState show loading
     * until the new fetch ends. Two quick calls launch two fetches, and whichever finishes last
     * sets the final state.
     */
    fun refreshOwnedSubscriptions() {
        logger.information(TAG, "Refreshing owned subscriptions")
        _subscriptionOwnerships.update { DataResult.Loading }
        viewModelScope.launch {
            fetchOwnedSubscriptions()
        }
    }

    /**
     * voucherCode goes straight to the options use case and defaults to null. Any result other
     * than Success, including a timeout, becomes Error.
     */
    fun refreshSubOptions(voucherCode: String? = null) {
        logger.information(TAG, "Refreshing subscription options")
        _subscriptionOptionsState.update { SubscriptionOptionData.Loading }
        viewModelScope.launch {
            // The mapped value is computed first and then written in a single update after the
            // use-case call returns.
            val updatedValue = coroutineScope {
                when (val res = getSubscriptionOptionsUseCase(voucherCode = voucherCode)) {
                    is UsecaseResult.Success -> SubscriptionOptionData.Ready(res.value)
                    else -> SubscriptionOptionData.Error
                }
            }
            _subscriptionOptionsState.update { updatedValue }
        }
    }

    /**
     * Null device fields are sent as empty strings, with a fixed URI string as the first argument.
     * The whole SubscriptionFirstOfferResult is stored, unlike the browser launch, which keeps
     * only its forwardUrl.
     */
    fun getSubscriptionFirstOfferUrl(
        serialNumber: String?,
        bootLoaderVersion: String?,
        firmwareVersion: String?,
        modelNumber: String?
    ) {
        logger.information(TAG, "Fetching subscription first offer")
        _subscriptionFirstOfferUrl.update { DataResult.Loading }
        viewModelScope.launch {
            val res = getSubscriptionFirstOfferUrlUseCase(
                "com.solnoria.saphelinkandroid.purchase://subscription/firstoffer",
                serialNumber.orEmpty(), bootLoaderVersion.orEmpty(), firmwareVersion.orEmpty(), modelNumber.orEmpty()
            )
            _subscriptionFirstOfferUrl.update {
                when (res) {
                    is UsecaseResult.Failure -> DataResult.Failure
                    is UsecaseResult.Timeout -> DataResult.Failure
                    is UsecaseResult.Success -> DataResult.Success(res.value)
                }
            }
        }
    }

    /**
     * Call this after handling Success, Cancel or Error. Because a StateFlow replays its current
     * value, a later collector would otherwise see the same outcome again.
     */
    fun consumeSubscriptionFirstOfferResult() {
        _subscriptionFirstOfferResult.update { OperationResult.None }
    }

    /**
     * Any earlier outcome is reset first, so only this attempt's result appears. Each attempt gets
     * a new random session ID, which serves as the callback key and is embedded in the request ID
     * string sent to the use case.
     */
    fun launchSubscriptionFirstOfferBrowser(context: Context) {
        _subscriptionFirstOfferResult.update { OperationResult.None }

        viewModelScope.launch {
            val sessionID = UUID.randomUUID().toString()
            val requestID = "com.solnoria.saphelinkandroid.purchase:?requestId=${sessionID}"
            // Registration comes before the URL is fetched and the browser opens, so the callback
            // for this session already has a receiver. Each failing exit below unregisters it
            // before setting Error.
            val resultFlow = SubscriptionCallbackManager.register(sessionID)

            // Reads whatever device was last set; with none, all four device fields are sent
            // empty (unset).
            val deviceInfo = _deviceActivationInfo.value
            val res = getSubscriptionFirstOfferUrlUseCase(
                requestID,
                deviceInfo?.serialNumber.orEmpty(),
                deviceInfo?.bootLoaderVersion.orEmpty(),
                deviceInfo?.firmwareVersion.orEmpty(),
                deviceInfo?.modelNumber.orEmpty()
            )

            // Null when the use case failed or timed out, or when it succeeded without a
            // forwardUrl, and each of these ends as Error.
            val firstOfferUrl = (res as? UsecaseResult.Success)?.value?.forwardUrl

            if (firstOfferUrl == null) {
                logger.warning(TAG, "Cannot launch browser - no subscription first offer URL available")
                SubscriptionCallbackManager.unregister(sessionID)
                _subscriptionFirstOfferResult.update { OperationResult.Error }
                return@launch
            }

            try {
                // Opens a Custom Tab with default settings, and any exception thrown while
                // launching is reported as Error.
                CustomTabsIntent.Builder().build().launchUrl(context, firstOfferUrl)
            } catch (e: Exception) {
                logger.warning(TAG, "Failed to launch browser: ${e.message}")
                SubscriptionCallbackManager.unregister(sessionID)
                _subscriptionFirstOfferResult.update { OperationResult.Error }
                return@launch
            }

            // Suspends until the deep link callback for this request delivers a result
            val uriResult = try {
                resultFlow.await()
            } catch (e: Exception) {
                SubscriptionCallbackManager.unregister(sessionID)
                logger.warning(TAG, "Exception while awaiting subscription first offer result: ${e.message}")
                _subscriptionFirstOfferResult.update { OperationResult.Error }
                return@launch
            }

            // NONE leaves the result at None, the value set at the start of this call.
            when (uriResult) {
                DeepLinkHandler.SubscriptionReturnResults.SUCCESS -> {
                    _subscriptionFirstOfferResult.update { OperationResult.Success }
                }
                DeepLinkHandler.SubscriptionReturnResults.CANCEL -> {
                    _subscriptionFirstOfferResult.update { OperationResult.Cancel }
                }
                DeepLinkHandler.SubscriptionReturnResults.ERROR -> {
                    _subscriptionFirstOfferResult.update { OperationResult.Error }
                }
                DeepLinkHandler.SubscriptionReturnResults.NONE -> { /* no-op */ }
            }
        }
    }

    /**
     * Outcomes of the browser flow. Success, Cancel and Error come from the matching deep-link
     * results, and Error is also set when the URL, browser launch or await fails.
     */
    sealed class OperationResult {
        data object None : OperationResult()
        data object Success : OperationResult()
        data object Cancel : OperationResult()
        data object Error : OperationResult()
    }

    /**
     * Ready holds the option list returned by the use case, and Error carries no cause.
     */
    sealed class SubscriptionOptionData {
        data object Loading : SubscriptionOptionData()
        data object Error : SubscriptionOptionData()
        data class Ready(val value: List<SubscriptionOption>) : SubscriptionOptionData()
    }

    /**
     * Because this is a getter, each read maps the ownerships into a new StateFlow in
     * viewModelScope. Loading becomes LoadingData and Failure becomes Error. Every item goes into
     * active, and inactive is always empty.
     */
    val subscriptionItems: StateFlow<ViewState<SubscriptionData>>
        get() = subscriptionOwnerships
            .map { result ->
                when (result) {
                    is DataResult.Success -> {
                        val ownerships = result.value
                        // No ownerships gives Ready with two empty lists rather than Error.
                        if (ownerships.isEmpty()) {
                            ViewState.Ready(SubscriptionData(emptyList(), emptyList()))
                        } else {
                            // A null billing date sorts as smallest, so those ownerships come
                            // last. Each ownership expands to one item per entitled subscription
                            // info.
                            // Ownerships with the latest next payment come first; each ownership
                            // is one item.
                            val groupedItems = ownerships.sortedByDescending { it.nextPaymentDueDate }.map { ownership ->
                                val formatter = DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.getDefault())
                                // Formatted in the device time zone and locale as abbreviated
                                // month, two-digit day and four-digit year.
                                val nextBillingDate = ownership.nextPaymentDueDate
                                    .atZone(ZoneId.systemDefault())
                                    .toLocalDate()
                                    .format(formatter)

                                // Fields are copied one to one, and only the billing date and the
                                // device list are transformed.
                                SubscriptionItem(
                                    subId = ownership.subscriptionId,
                                    period = ownership.paymentSchedule,
                                    nextBillingDate = nextBillingDate,
                                    tier = ownership.tier,
                                    subscriptionPlanName = ownership.subscriptionPlanName,
                                    licenses = ownership.licenses,
                                    activatedDevices = ownership.activatedDevices.map { device ->
                                        // The device carries no display name, so its type names it.
                                        val deviceType = DeviceType.fromIdentifier(device.modelIdentifier).name
                                        ActivatedDevice(
                                            displayName = deviceType,
                                            deviceType = deviceType,
                                            serialNumber = device.serialNumber
                                        )
                                    }
                                )
                            }

                            ViewState.Ready(SubscriptionData(groupedItems, emptyList()))
                        }
                    }
                    is DataResult.Failure -> ViewState.Error
                    else -> ViewState.LoadingData
                }
            }.stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000L),
                initialValue = ViewState.LoadingData
            )

    /**
     * Suspends until subscriptionOwnerships holds a Success, and keeps waiting while it is Loading
     * or Failure, since a StateFlow never completes. It returns true when any ownership lists a
     * conversion opportunity whose tier equals the chosen option's tier. For example, chosen tier
     * B and an ownership with opportunities for tiers A and B gives true.
     */
    suspend fun isChosenSubscriptionEligibleForConversion(): Boolean {
        val currentOwnerships = subscriptionOwnerships
            .filterIsInstance<DataResult.Success<List<SubscriptionOwnership>>>()
            .firstOrNull()?.value
        return currentOwnerships?.any { ownership ->
            ownership.subscriptionConversionOpportunity.any { opportunity ->
                opportunity.tier == _chosenSubscriptionOption.value?.tier
            }
        } ?: false
    }

    /**
     * As built by subscriptionItems, every item is in active and inactive stays empty.
     */
    data class SubscriptionData(
        val active: List<SubscriptionItem>,
        val inactive: List<SubscriptionItem>
    )

    /**
     * nextBillingDate holds already formatted text, not a date value.
     */
    data class SubscriptionItem(
        val subId: String,
        val period: PaymentSchedule,
        val nextBillingDate: String,
        val tier: Tier,
        val subscriptionPlanName: String,
        val licenses: Int,
        val activatedDevices: List<ActivatedDevice>
    )

    /**
     * subscriptionItems fills displayName and deviceType with the same type name.
     */
    data class ActivatedDevice(
        val displayName: String,
        val deviceType: String,
        val serialNumber: String
    )

    /**
     * Covariant like DataResult, so LoadingData and Error fit any ViewState type.
     */
    sealed class ViewState<out T> {
        data object LoadingData : ViewState<Nothing>()
        data class Ready<T>(val data: T) : ViewState<T>()
        data object Error : ViewState<Nothing>()
    }

    /**
     * Only logs here. The flows and launched jobs stop because ViewModel cancels viewModelScope
     * when it is cleared.
     */
    override fun onCleared() {
        logger.information(TAG, "onCleared")
    }
}
