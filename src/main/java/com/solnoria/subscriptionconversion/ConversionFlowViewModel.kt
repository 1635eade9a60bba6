/*
 * Drives a subscription conversion screen: it loads the owned subscriptions and the conversion
 * calculations, then preselects one subscription and lists the ones it can be converted with, and
 * finally runs the conversion. Eager collection of subscriptionOwnerships starts initializeData,
 * which refreshes the calculations while it fetches ownerships. splashViewState combines the
 * ownership result with the parameters from initializeFlow to choose loading, error or ready. The
 * init block waits once for parameters, loaded ownerships and the first calculations refresh
 * before it fills the selection and the list. convertSubscription then reads the two selected IDs
 * and reports through separate state flows.
 */
package com.solnoria.subscriptionconversion

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnoria.communication.PostponedBillingStartInformation
import com.solnoria.communication.SubscriptionOwnership
import com.solnoria.logging.Logger
import com.solnoria.subscription.RefreshOwnedSubscriptionsUseCase
import com.solnoria.subscription.SubscriptionUtils
import com.solnoria.subscription.UsecaseResult
import com.solnoria.subscriptionconversion.ConversionListData.ConversionListItem
import com.solnoria.ui.subscription.SubscriptionOverviewViewModel.OperationResult
import com.solnoria.ui.subscription.SubscriptionOverviewViewModel.OperationType
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Shares four dependencies: a logger, the ownership refresh, the calculations use case (invoked to
 * refresh, and read through its conversionCalculations flow), and the conversion use case.
 */
class ConversionFlowViewModel(
    private val logger: Logger,
    private val refreshOwnedSubscriptions: RefreshOwnedSubscriptionsUseCase,
    private val getSubscriptionConversionCalculationsUseCase: GetSubscriptionConversionCalculationsUseCase,
    private val convertSubscriptionUseCase: ConvertSubscriptionUseCase,
) : ViewModel() {
    companion object {
        /**
         * The tag is "ExampleApp" joined to the class's simple name; "N/A" is used only if Kotlin
         * reports no simple name.
         */
        private val TAG = "ExampleApp" + (ConversionFlowViewModel::class.simpleName ?: "N/A")
    }

    /**
     * Splash screen state; covariance lets LoadingData and Error, typed with Nothing, stand for
     * any ViewState<T>.
     */
    sealed class ViewState<out T> {
        data object LoadingData : ViewState<Nothing>()
        data class Ready<T>(val data: T) : ViewState<T>()
        data object Error : ViewState<Nothing>()
    }

    /**
     * Load status of the ownership list; refreshAllData sets it back to Loading, which sends
     * splashViewState back to LoadingData.
     */
    sealed class DataResult<out T> {
        data object Loading : DataResult<Nothing>()
        data class Success<T>(val value: T) : DataResult<T>()
        data object Failure : DataResult<Nothing>()
    }

    /**
     * The user's current pick; each field stays null until set, and convertSubscription needs both
     * subscriptions.
     */
    data class ConversionData(
        val sourceSubscription: SubscriptionConversionItem?,
        val targetSubscription: SubscriptionConversionItem?,
        val addedValue: PostponedBillingStartInformation?
    )

    /**
     * Set once by the init block: true means the flow started from the source subscription and the
     * list offers targets.
     */
    private val _isSourceConversion = mutableStateOf(false)
    val isSourceConversion: State<Boolean> = _isSourceConversion

    /**
     * Guards against a second conversion starting while one is running.
     */
    private val _isConverting = MutableStateFlow(false)
    val isConverting = _isConverting.asStateFlow()

    /**
     * Set to true only by a successful conversion, and cleared only when the next attempt starts.
     */
    private val _conversionSuccess = MutableStateFlow(false)
    val conversionSuccess = _conversionSuccess.asStateFlow()

    /**
     * One-shot failure message: the UI calls consumeConversionOperationResult after showing it so
     * it is not shown again.
     */
    private val _conversionOperationResult = MutableStateFlow<OperationResult?>(null)
    val conversionOperationResult = _conversionOperationResult.asStateFlow()

    fun consumeConversionOperationResult() {
        _conversionOperationResult.value = null
    }

    /**
     * The caller passes the failure texts, so the result carries ready-made title and description
     * strings.
     */
    fun convertSubscription(
        statusErrorTitle: String,
        statusErrorDescription: String,
        statusTimeoutTitle: String,
        statusTimeoutDescription: String
    ) {
        val sourceId = _selectedConversionData.value.sourceSubscription?.subId ?: return
        val targetId = _selectedConversionData.value.targetSubscription?.subId ?: return
        // When called on the main thread, viewModelScope's Dispatchers.Main.immediate runs the
        // launch body up to its first suspension, so the flag is already true before this returns.
        if (_isConverting.value) return

        viewModelScope.launch {
            _isConverting.value = true
            // Clears both outcomes of the previous attempt before the use case runs.
            _conversionOperationResult.value = null
            _conversionSuccess.value = false
            val result = convertSubscriptionUseCase(
                sourceId,
                targetId
            )
            // Failure and Timeout both become OperationResult.Failure with OperationType.OTHER;
            // they differ only in the texts.
            when (result) {
                is UsecaseResult.Success -> {
                    _conversionSuccess.value = true
                }

                is UsecaseResult.Failure -> {
                    _conversionOperationResult.value = OperationResult.Failure(
                        statusErrorTitle,
                        statusErrorDescription,
                        OperationType.OTHER
                    )
                }

                is UsecaseResult.Timeout -> {
                    _conversionOperationResult.value = OperationResult.Failure(
                        statusTimeoutTitle,
                        statusTimeoutDescription,
                        OperationType.OTHER
                    )
                }
            }
            // Reached after every branch, so a handled result always re-enables conversion.
            _isConverting.value = false
        }
    }

    /**
     * Compose State, so the UI recomposes on each change; the init block and the setters below
     * write it.
     */
    private val _selectedConversionData =
        mutableStateOf(ConversionData(null, null, null))
    val selectedConversionData: State<ConversionData> = _selectedConversionData

    fun setSourceSubscription(subscription: SubscriptionConversionItem) {
        // copy keeps the other two fields, so the setters can be called in any order.
        _selectedConversionData.value = _selectedConversionData.value.copy(sourceSubscription = subscription)
    }

    fun setTargetSubscription(subscription: SubscriptionConversionItem) {
        _selectedConversionData.value = _selectedConversionData.value.copy(targetSubscription = subscription)
    }

    fun setAddedValue(addedValue: PostponedBillingStartInformation) {
        _selectedConversionData.value = _selectedConversionData.value.copy(addedValue = addedValue)
    }

    fun clearConversionData() {
        // Resets all three fields; _isSourceConversion and the possible list keep their values.
        _selectedConversionData.value = ConversionData(null, null, null)
    }

    /**
     * Filled once by the init block and not rebuilt afterwards.
     */
    private val _possibleConversionData = mutableStateOf<List<ConversionListItem>>(emptyList())
    val possibleConversionData: State<List<ConversionListItem>> = _possibleConversionData

    /**
     * Holds (isSource, subscriptionId); null until initializeFlow, and both combines wait on it.
     */
    private val _initializationParams = MutableStateFlow<Pair<Boolean, String>?>(null)

    private val _subscriptionOwnerships = MutableStateFlow<DataResult<List<SubscriptionOwnership>>>(DataResult.Loading)

    /**
     * Becomes true once the first calculations refresh has returned, whether it succeeded or not.
     */
    private val _calculationsRefreshed = MutableStateFlow(false)
    /**
     * onStart runs initializeData before the backing flow is collected, so this stays Loading
     * until that first load ends. Eagerly starts the collection during construction, so the fields
     * initializeData touches must stay declared above this property.
     */
    val subscriptionOwnerships: StateFlow<DataResult<List<SubscriptionOwnership>>> =
        _subscriptionOwnerships
            .onStart { initializeData() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, DataResult.Loading)

    private suspend fun fetchSubscriptionOwnerships(): UsecaseResult<List<SubscriptionOwnership>> {
        // coroutineScope also waits for the delay, so this takes at least 850 ms
        return coroutineScope {
            launch { delay(850) }
            // Runs alongside the delay: a 300 ms refresh is returned after about 850 ms, a 2 s
            // refresh after about 2 s.
            refreshOwnedSubscriptions()
        }
    }

    /**
     * Only Success emissions pass, so a failed calculation keeps the last successful list; it
     * starts as an empty list.
     */
    val conversionCalculations = getSubscriptionConversionCalculationsUseCase.conversionCalculations
        .filterIsInstance<GetSubscriptionConversionCalculationsUseCase.Result.Success>()
        .map { it.calculations }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Ready only when the requested subscription is among the owned ones. WhileSubscribed(5000)
     * keeps the combine running for 5 s after the last collector leaves.
     */
    val splashViewState: StateFlow<ViewState<Unit>> =
        combine(subscriptionOwnerships, _initializationParams) { ownershipsResult, params ->
            if (params == null || ownershipsResult is DataResult.Loading) {
                return@combine ViewState.LoadingData
            }

            if (ownershipsResult is DataResult.Failure) {
                return@combine ViewState.Error
            }

            // Loading and Failure have returned above, so only Success reaches this cast.
            val successData = (ownershipsResult as DataResult.Success<List<SubscriptionOwnership>>).value
            val (_, subscriptionId) = params

            // With params (true, "A"), owned IDs [A, B] give Ready and [B] gives Error.
            successData.find { it.subscriptionId == subscriptionId }?.let { ViewState.Ready(Unit) } ?: ViewState.Error
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ViewState.LoadingData)

    init {
        // Only the first combination with params set, ownerships loaded and the first calculations
        // refresh returned is used. A later
        // refreshAllData or a new calculations emission does not rebuild the selection or the
        // list.
        viewModelScope.launch {
            // The params slot is replaced by null until _calculationsRefreshed turns true, so the
            // filter also waits for the first calculations refresh.
            combine(
                subscriptionOwnerships,
                _initializationParams,
                conversionCalculations,
                _calculationsRefreshed
            ) { ownerships, params, conversions, refreshed ->
                Triple(ownerships, params.takeIf { refreshed }, conversions)
            }
                .filter { (ownerships, params, _) ->
                    params != null && ownerships is DataResult.Success
                }
                .first().let { (ownershipsResult, params, conversions) ->
                    val (isSource, subscriptionId) = params!!
                    val ownerships =
                        (ownershipsResult as DataResult.Success<List<SubscriptionOwnership>>).value
                    // From source: true if any calculation starts at the ID. As target: true if
                    // any ends at it. With source "A" and calculations [A→B], it is true.
                    val canBeConverted = conversions.any {
                        if (isSource) it.fromSubscriptionId == subscriptionId else it.toSubscriptionId == subscriptionId
                    }
                    // If the ID is not owned, nothing is set: the selection and the list stay
                    // empty.
                    ownerships.find { it.subscriptionId == subscriptionId }?.let {
                        toSubscriptionItem(it, canBeConverted, null)
                    }?.also { response ->
                        _isSourceConversion.value = isSource
                        // The list gets every target this source can convert to, each with that
                        // calculation's billing info; calculations whose target is not owned are
                        // dropped, and every entry is marked convertible.
                        if (isSource) {
                            setSourceSubscription(response)
                            _possibleConversionData.value = conversions
                                .filter { it.fromSubscriptionId == response.subId }
                                .mapNotNull { conversion ->
                                    (subscriptionOwnerships.value as? DataResult.Success)
                                        ?.value?.find { it.subscriptionId == conversion.toSubscriptionId }
                                        ?.let { ownership ->
                                            ConversionListItem(
                                                conversion.postponedBillingStartInformation,
                                                toSubscriptionItem(
                                                    ownership,
                                                    true,
                                                    conversion.postponedBillingStartInformation
                                                )
                                            )
                                        }
                                }
                        } else {
                            // Mirror of the source case: the list holds the owned sources that can
                            // convert into this target.
                            setTargetSubscription(response)
                            _possibleConversionData.value = conversions
                                .filter { it.toSubscriptionId == response.subId }
                                .mapNotNull { conversion ->
                                    (subscriptionOwnerships.value as? DataResult.Success)
                                        ?.value?.find { it.subscriptionId == conversion.fromSubscriptionId }
                                        ?.let { ownership ->
                                            ConversionListItem(
                                                conversion.postponedBillingStartInformation,
                                                toSubscriptionItem(
                                                    ownership,
                                                    true,
                                                    conversion.postponedBillingStartInformation
                                                )
                                            )
                                        }
                                }
                        }
                    }
                }
        }
    }

    /**
     * coroutineScope returns only when both the calculations call and the ownership fetch have
     * finished. The flag is set only after the calculations use case returns, and Timeout is
     * treated like Failure.
     */
    private suspend fun initializeData() {
        coroutineScope {
            launch {
                getSubscriptionConversionCalculationsUseCase()
                _calculationsRefreshed.value = true
            }
            val ownershipsResult = fetchSubscriptionOwnerships()
            _subscriptionOwnerships.value = when (ownershipsResult) {
                is UsecaseResult.Success -> DataResult.Success(ownershipsResult.value)
                is UsecaseResult.Failure -> DataResult.Failure
                is UsecaseResult.Timeout -> DataResult.Failure
            }
        }
    }

    /**
     * Arguments are positional, so their order must match SubscriptionConversionItem's
     * constructor; the signup date is formatted with SubscriptionUtils' formatDate extension.
     */
    private fun toSubscriptionItem(
        subscriptionOwnership: SubscriptionOwnership,
        canBeConverted: Boolean,
        conversionCalculationInfo: PostponedBillingStartInformation?
    ): SubscriptionConversionItem {
        return SubscriptionConversionItem(
            subscriptionOwnership.subscriptionId,
            subscriptionOwnership.subscriptionPlanName,
            subscriptionOwnership.paymentSchedule,
            with(SubscriptionUtils) { subscriptionOwnership.formatDate(subscriptionOwnership.signupDate) },
            subscriptionOwnership.licenses,
            subscriptionOwnership.tier,
            canBeConverted,
            conversionCalculationInfo
        )
    }

    /**
     * Reloads ownerships and calculations; the calculations call is a child coroutine, so the
     * launch ends only when both are done. _calculationsRefreshed is not touched, and the
     * selection is not rebuilt.
     */
    fun refreshAllData() {
        logger.warning(TAG, "Starting refreshing all data")
        viewModelScope.launch {
            _subscriptionOwnerships.value = DataResult.Loading

            launch {
                getSubscriptionConversionCalculationsUseCase()
            }

            val ownershipsResult = fetchSubscriptionOwnerships()
            _subscriptionOwnerships.value = when (ownershipsResult) {
                is UsecaseResult.Success -> DataResult.Success(ownershipsResult.value)
                is UsecaseResult.Failure -> DataResult.Failure
                is UsecaseResult.Timeout -> DataResult.Failure
            }
        }
    }

    fun initializeFlow(isSourceConversion: Boolean, subscriptionId: String) {
        // Only the first call counts: after initializeFlow(true, "A"), a call with (false, "B") is
        // ignored.
        if (_initializationParams.value != null) return
        _initializationParams.value = isSourceConversion to subscriptionId
    }
}
