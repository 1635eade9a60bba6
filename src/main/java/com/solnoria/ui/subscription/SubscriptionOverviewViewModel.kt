/*
 * Loads the user's subscription ownerships and the conversion calculations once at construction,
 * then combines them into view states that split subscriptions into active and inactive lists or
 * show one subscription by id. Ownerships live in one shared MutableStateFlow that the initial
 * load and both refresh paths overwrite, and every derived view state reads from it.
 * Billing-period and uncancel requests call the server directly, while purchase, reactivation and
 * payment-method change fetch a forward URL, open it in a Custom Tab and wait for a callback keyed
 * by a random request id. Loading is reported through loadingFlow and outcomes through
 * operationResult, which stays set until the UI clears it with consumeOperationResult.
 */
package com.solnoria.ui.subscription

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnoria.DefaultAppDispatchers
import com.solnoria.R
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.communication.PostponedBillingStartInformation
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.SubscriptionConversionCalculation
import com.solnoria.communication.SubscriptionOwnership
import com.solnoria.communication.SubscriptionState
import com.solnoria.logging.AnalyticsError
import com.solnoria.logging.Logger
import com.solnoria.subscription.GetSubscriptionOptionsUseCase
import com.solnoria.subscription.RefreshOwnedSubscriptionsUseCase
import com.solnoria.subscription.SubscriptionUtils
import com.solnoria.subscription.SubscriptionUtils.formatDate
import com.solnoria.subscription.SubscriptionUtils.formatPaymentMethodExpirationDate
import com.solnoria.subscription.SubscriptionUtils.getWarning
import com.solnoria.subscription.UsecaseResult
import com.solnoria.subscriptionconversion.GetSubscriptionConversionCalculationsUseCase
import com.solnoria.ui.main.subflow.SubFlowViewModel
import com.solnoria.ui.main.subflow.SubFlowViewModel.SubscriptionOptionData
import com.solnoria.ui.usermanagment.AutoActivateDeviceWithKeyUseCase
import com.solnoria.utility.DeepLinkHandler.SubscriptionReturnResults
import com.solnoria.utility.Preferences
import com.solnoria.utility.formatPrice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import java.util.UUID

class SubscriptionOverviewViewModel(
  private val logger: Logger,
  private val context: Context,
  private val prefs: Preferences,
  private val refreshOwnedSubscriptions: RefreshOwnedSubscriptionsUseCase,
  private val autoActivateDeviceWithKeyUseCase: AutoActivateDeviceWithKeyUseCase,
  internal val serverCommunicationManager: ServerCommunicationManager,
  internal val getSubscriptionOptionsUseCase: GetSubscriptionOptionsUseCase,
  internal val getSubscriptionConversionCalculationsUseCase:
    GetSubscriptionConversionCalculationsUseCase,
  private val screenSharedScope: CoroutineScope =
    CoroutineScope(SupervisorJob() + (DefaultAppDispatchers.main as MainCoroutineDispatcher).immediate),
) : ViewModel() {

    /**
     * Holds Operation.None when idle; each server request sets OngoingOperation before its call
     * and puts None back in a finally block, so the value returns to None on success, failure and
     * cancellation alike.
     */
    private val _loadingFlow: MutableStateFlow<Operation> = MutableStateFlow(Operation.None)
    val loadingFlow: StateFlow<Operation> = _loadingFlow.asStateFlow()

    /**
     * Null means there is nothing to show; each new success or failure replaces the previous one,
     * so the UI sees only the latest outcome until it calls consumeOperationResult.
     */
    private val _operationResult: MutableStateFlow<OperationResult?> = MutableStateFlow(null)
    val operationResult: StateFlow<OperationResult?> = _operationResult.asStateFlow()

    /**
     * Source of truth for ownerships, written by initializeData, refreshData and refreshAllData;
     * Loading until the first fetch finishes.
     */
    private val _subscriptionOwnerships = MutableStateFlow<DataResult<List<SubscriptionOwnership>>>(DataResult.Loading)
    /**
     * Shared read side of the ownerships, started eagerly on screenSharedScope so the initial load
     * runs as soon as the view model is built, whether or not a screen is collecting yet.
     */
    private val subscriptionOwnerships =
        _subscriptionOwnerships
            .onStart {
                // onStart runs before the MutableStateFlow is collected, so downstream keeps the
                // Loading initial value until initializeData returns, and only then receives the
                // stored Success or Failure.
                initializeData()
            }.stateIn(
                scope = screenSharedScope,
                started = SharingStarted.Eagerly,
                initialValue = DataResult.Loading,
            )

    /**
     * Only Success results pass the filter, so a failed calculation keeps the last good list; the
     * list starts empty, so no subscription counts as convertible until the first success arrives.
     */
    private val conversionCalculations: StateFlow<List<SubscriptionConversionCalculation>> =
        getSubscriptionConversionCalculationsUseCase.conversionCalculations
    .filterIsInstance<GetSubscriptionConversionCalculationsUseCase.Result.Success>()
    .map { it.calculations }
    .stateIn(
        scope = screenSharedScope,
        started = SharingStarted.Eagerly,
        initialValue = emptyList(),
    )

    /**
     * Separate from the ownership flows; it is only filled when the UI calls refreshSubOptions.
     */
    private val _subscriptionOptionsState =
        MutableStateFlow<SubscriptionOptionData>(SubscriptionOptionData.Loading)
    val subscriptionOptionsState: StateFlow<SubscriptionOptionData> =
        _subscriptionOptionsState.asStateFlow()

    /**
     * coroutineScope waits for the launched conversion-calculation call as well as the ownership
     * fetch, so onStart finishes only after both return; Failure and Timeout both become
     * DataResult.Failure without logging here.
     */
    private suspend fun initializeData() {
        coroutineScope {
            launch { getSubscriptionConversionCalculationsUseCase() }

            when (val result = fetchSubscriptionOwnerships()) {
                is UsecaseResult.Success ->
                    _subscriptionOwnerships.value =
                        DataResult.Success(result.value)

                is UsecaseResult.Failure,
                is UsecaseResult.Timeout,
                -> _subscriptionOwnerships.value = DataResult.Failure
            }
        }
    }

    /** Used by [refreshData].
     * Returns [DataResult.Failure] when an error happened or a timeout occurred
     */
    private suspend fun fetchAndMapData(): DataResult<List<SubscriptionOwnership>> =
        when (val result = fetchSubscriptionOwnerships()) {
            is UsecaseResult.Success -> DataResult.Success(result.value)
            is UsecaseResult.Failure -> {
                // The failure reason is logged only; callers see DataResult.Failure, just as they
                // do on a timeout.
                logger.warning(
                    TAG,
                    "Error happened while refreshing data: ${result.reason} - propagating null"
                )
                DataResult.Failure
            }

            is UsecaseResult.Timeout -> {
                logger.warning(TAG, "Timeout happened while refreshing data - propagating null")
                DataResult.Failure
            }
        }

    /**
     * coroutineScope does not return until the launched child that only yields has finished too,
     * and the use case result is returned unchanged.
     */
    private suspend fun fetchSubscriptionOwnerships(): UsecaseResult<List<SubscriptionOwnership>> =
        coroutineScope {
            launch { yield() }
            refreshOwnedSubscriptions()
        }

    /**
     * A null voucher code requests the options without a voucher; Loading is set synchronously
     * before the launch so the UI leaves any old Ready or Error state at once.
     */
    fun refreshSubOptions(voucherCode: String? = null) {
        logger.information(TAG, "Refreshing sub options")
        _subscriptionOptionsState.value = SubscriptionOptionData.Loading

        viewModelScope.launch {
            // Any result other than Success, including a timeout, maps to
            // SubscriptionOptionData.Error.
            val data = coroutineScope { getSubscriptionOptionsUseCase(voucherCode = voucherCode) }
            _subscriptionOptionsState.value = when (data) {
                is UsecaseResult.Success -> SubscriptionOptionData.Ready(data.value)
                else -> SubscriptionOptionData.Error
            }
        }
    }

    /**
     * Recomputes whenever either the ownerships or the conversion calculations change.
     * WhileSubscribed(5000, Long.MAX_VALUE) keeps the upstream running for five seconds after the
     * last collector leaves, so a quick screen rotation does not restart it, and it keeps the last
     * value without expiry. Ownerships are sorted newest signupDate first before mapping, and
     * mapData keeps that order within each list.
     */
    fun getSubscriptionItems(): StateFlow<ViewState<SubscriptionData>> =
        combine(subscriptionOwnerships, conversionCalculations) { dataResult, conversionCalculations ->
            when (dataResult) {
                is DataResult.Loading -> ViewState.LoadingData
                is DataResult.Failure -> ViewState.Error
                is DataResult.Success ->
                    ViewState.Ready(
                        mapData(
                            items = dataResult.value.sortedByDescending { it.signupDate },
                            calculations = conversionCalculations
                        )
                    )
            }
        }.stateIn(
            scope = screenSharedScope,
            started = SharingStarted.WhileSubscribed(5000, Long.MAX_VALUE),
            initialValue = ViewState.LoadingData,
        )

    /**
     * Looks up one subscription by id in the same shared data; an id that is not present in a
     * successful result yields ViewState.Error, not LoadingData.
     */
    fun getSubscriptionItem(subId: String): StateFlow<ViewState<SubscriptionItem>> =
        combine(subscriptionOwnerships, conversionCalculations) { dataResult, conversionCalculations ->
            when (dataResult) {
                is DataResult.Loading -> ViewState.LoadingData
                is DataResult.Failure -> ViewState.Error
                is DataResult.Success -> {
                    val item = dataResult.value.find { it.subscriptionId == subId }
                    if (item != null) {
                        // A subscription is convertible exactly when some calculation has it as
                        // fromSubscriptionId; if several match, find takes the first one.
                        val convertible = conversionCalculations.find { it.fromSubscriptionId == subId }
                        ViewState.Ready(item.toSubscriptionItem(
                            canBeConverted = convertible != null,
                            conversionCalculationInfo = convertible?.postponedBillingStartInformation
                        ))
                    } else {
                        ViewState.Error
                    }
                }
            }
        }.stateIn(
            scope = screenSharedScope,
            started = SharingStarted.WhileSubscribed(5000, Long.MAX_VALUE),
            initialValue = ViewState.LoadingData,
        )

    /**
     * Sorts each ownership into the active or inactive list by state; the input order is kept
     * within each list.
     */
    private fun mapData(
        items: List<SubscriptionOwnership>,
        calculations: List<SubscriptionConversionCalculation>) : SubscriptionData {
        // Returning the shared EMPTY instance saves building two empty lists; hasNoItems is then
        // true.
        if (items.isEmpty()) {
            return EMPTY
        }

        val active = mutableListOf<SubscriptionItem>()
        val inactive = mutableListOf<SubscriptionItem>()

        for (item in items) {
            // The same first-match lookup as getSubscriptionItem, so the list and the detail view
            // agree on convertibility.
            val convertible =  calculations.find { it.fromSubscriptionId == item.subscriptionId }
            val canBeConverted = convertible != null
            val conversionCalculationInfo = convertible?.postponedBillingStartInformation

            when (item.state) {
                SubscriptionState.ACTIVE -> {
                    val subscriptionItem = item.toSubscriptionItem(canBeConverted = canBeConverted,
                        conversionCalculationInfo = conversionCalculationInfo)
                    logger.debug(TAG, "Active subscription: $item")
                    active.add(subscriptionItem)
                }

                // Cancelled subscriptions go to the active list, not the inactive one, because the
                // state alone sends them there.
                SubscriptionState.CANCELLED -> {
                    val subscriptionItem = item.toSubscriptionItem(canBeConverted = canBeConverted,
                        conversionCalculationInfo = conversionCalculationInfo)
                    logger.debug(TAG, "Cancelled subscription: $item")
                    active.add(subscriptionItem)
                }

                // Grace-period subscriptions are also listed as active.
                SubscriptionState.IN_GRACE_PERIOD -> {
                    val subscriptionItem = item.toSubscriptionItem(canBeConverted = canBeConverted,
                        conversionCalculationInfo = conversionCalculationInfo)
                    logger.debug(TAG, "Subscription in grace period: $item")
                    active.add(subscriptionItem)
                }

                // On-hold and expired subscriptions make up the inactive list.
                SubscriptionState.ON_HOLD -> {
                    val subscriptionItem = item.toSubscriptionItem(canBeConverted = canBeConverted,
                        conversionCalculationInfo = conversionCalculationInfo)
                    logger.debug(TAG, "Subscription on hold: $item")
                    inactive.add(subscriptionItem)
                }

                SubscriptionState.EXPIRED -> {
                    val subscriptionItem = item.toSubscriptionItem(canBeConverted = canBeConverted,
                        conversionCalculationInfo = conversionCalculationInfo)
                    logger.debug(TAG, "Expired subscription: $item")
                    inactive.add(subscriptionItem)
                }

                // These three states are logged and dropped, so a result made only of such items
                // gives a SubscriptionData whose hasNoItems is true, not EMPTY.
                SubscriptionState.UNDEFINED, SubscriptionState.UNKNOWN, SubscriptionState.PENDING ->
                    logger.warning(
                        TAG,
                        "Subscription (subId=${item.subscriptionId} with unexpected state: ${item.state} - not showing in UI"
                    )
            }
        }

        // Copies are returned so the mutable builders do not leak out.
        return SubscriptionData(active.toList(), inactive.toList())
    }

    /**
     * Builds the UI model from an ownership: it formats dates, price and payment identifier
     * through SubscriptionUtils and formatPrice, and resolves a display name for every activated
     * device.
     */
    private fun SubscriptionOwnership.toSubscriptionItem(
        canBeConverted: Boolean,
        conversionCalculationInfo: PostponedBillingStartInformation?,
    ): SubscriptionItem {
        val warning = getWarning()

        // Devices are grouped by model identifier so that each group logs at most one
        // missing-serial analytics event, whose detail is the count; flatMap then flattens the
        // groups back into one list with no device dropped.
        val devices =
            activatedDevices
                .groupBy { it.modelIdentifier }
                .flatMap { (id, items) ->
                    val missing = items.filter { it.serialNumber.isEmpty() }
                    // Example: a group of three devices with two empty serial numbers logs one
                    // event with detail "2"; all three devices are still shown.
                    if (missing.isNotEmpty()) {
                        logger.logErrorEvent(
                            AnalyticsError.errorData(
                                code = "missingSerialNumber",
                                domain = "subscriptionData",
                                detail = "${missing.size}",
                            ),
                        )
                    }
                    // The device type depends only on the group's identifier, so every device in a
                    // group gets the same type, and an unknown identifier logs one event per
                    // device.
                    items.map { item ->
                        val solnoriaDeviceType = DeviceType.fromIdentifier(id, false)
                        if (solnoriaDeviceType == DeviceType.Unknown) {
                            logger.logErrorEvent(
                                AnalyticsError.errorData(
                                    code = "unknownDeviceType",
                                    domain = "subscriptionData",
                                    detail = "Devicetype = $id"
                                )

                            )
                        }
                        // Matches the locally stored peripheral information by serial number,
                        // ignoring case, to find a user-set name.
                        val currentPeripheralInfoOfBackend =
                            prefs.solnoriaPeripheralsInformation.firstOrNull {
                                item.serialNumber.equals(it.serialNumber, ignoreCase = true)
                            }
                        // An empty stored name is treated like no name, so the fallback is the
                        // localized name of the device type.
                        val nickname =
                            currentPeripheralInfoOfBackend?.name?.ifEmpty { null }
                                ?: context.getString(solnoriaDeviceType.resourceStringIdentifier)

                        val uiActivatedDevice =
                            UiActivatedDevice(
                                displayName = nickname,
                                deviceType = solnoriaDeviceType,
                                serialNumber = item.serialNumber
                            )

                        uiActivatedDevice
                    }
                }

        // Masks the identifier for display: " 1234 " becomes "**** 1234"; an empty identifier
        // gives null, not a bare mask. The value is passed on as paymentMethodIdentifier.
        val revDueDate = if (paymentMethodIdentifier.isNotEmpty()) "**** ${paymentMethodIdentifier.trim()}" else null
        val expirationDate = formatDate(expirationDate)
        val dueDate = formatDate(nextPaymentDueDate)
        val signupDate = formatDate(signupDate)
        val price =
            if (price > 0.0f && currency.isNotEmpty()) {
                price.formatPrice(currency)
            } else {
                null
            }

        val canChangePaymentMethod = isPaymentMethodChangeable

        val paymentExpirationDate =
            formatPaymentMethodExpirationDate(paymentMethodExpirationDate)

        // Both flags are worked out by SubscriptionUtils, the first from the payment method expiry
        // date and the second from the whole ownership.
        val recurring =
            SubscriptionUtils.determineRecurringSubscription(paymentMethodExpirationDate)
        val renewed = SubscriptionUtils.determineIfSubscriptionHasBeenRenewed(this)

        return SubscriptionItem(
            subId = subscriptionId,
            period = paymentSchedule,
            nextBillingDate = dueDate,
            expirationDate = expirationDate,
            signupDate = signupDate,
            price = price,
            paymentMethod = paymentMethod,
            paymentMethodIdentifier = revDueDate,
            paymentMethodExpirationDate = paymentExpirationDate,
            mayChangePaymentMethod = canChangePaymentMethod,
            mayBeCancelled = isCancellable,
            mayChangeSubscription = mayChangeSubscription,
            activatedDevices = devices,
            licenses = licenses,
            warning = warning,
            canCancelAsSoonAsPossible = canCancelAsSoonAsPossible,
            canCancelAtNextBilling = canCancelAtNextBilling,
            inBindingPeriod = inBindingPeriod,
            isRecurringSubscription = recurring,
            hasSubscriptionBeenRenewed = renewed,
            conversionCalculationInfo = conversionCalculationInfo,
            canBeConverted = canBeConverted,
            tier = tier,
            subscriptionPlanName = subscriptionPlanName,
        )
    }

    /**
     * Runs on viewModelScope, so cancelOngoingOperations can stop it. Unlike refreshAllData, it
     * shows the operation spinner and leaves the current ownership value in place until the new
     * result arrives.
     */
    fun refreshData() {
        logger.warning(TAG, "Starting refresh data")
        viewModelScope.launch {
            try {
                showLoading()

                // Runs alongside the ownership fetch as a child; the finally below runs once the
                // fetch returns, so loading can be hidden while this calculation is still running.
                launch { getSubscriptionConversionCalculationsUseCase() }
                val result = fetchAndMapData()
                // A failed or timed-out refresh replaces any previously loaded list with Failure,
                // so the screens switch to ViewState.Error.
                _subscriptionOwnerships.value = result
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * Runs on screenSharedScope, so cancelOngoingOperations does not stop it; it drops the current
     * data to Loading first, so every derived view state shows LoadingData until the fetch ends.
     */
    fun refreshAllData() {
        logger.warning(TAG, "Starting refreshing all data")
        screenSharedScope.launch {
            _subscriptionOwnerships.value = DataResult.Loading
            launch { getSubscriptionConversionCalculationsUseCase() }
            val result = fetchSubscriptionOwnerships()
            val finalData =
                when (result) {
                    is UsecaseResult.Success -> DataResult.Success(result.value)
                    else -> DataResult.Failure
                }
            _subscriptionOwnerships.value = finalData
        }
    }

    /**
     * The outcome is reported with OperationType.BILLING_PERIOD so the UI can tell it apart from
     * other results; the subscription id goes into the loading state so the UI can tell which item
     * is busy.
     */
    fun changeBillingPeriod(subscriptionId: String, sku: String, requestCode: Int? = null) {
        viewModelScope.launch {
            try {
                showLoading(subscriptionId, requestCode)
                // Only the server call is limited to REQUEST_TIMEOUT_MS, which is 20 seconds; a
                // timeout ends in the catch below instead of cancelling the launched coroutine.
                withTimeout(REQUEST_TIMEOUT_MS) {
                    serverCommunicationManager.changeSubscriptionPlan(sku, subscriptionId)
                }
                logger.information(
                    TAG,
                    "changeBillingPeriod completed successfully - alerting user and refreshing data",
                )
                showOperationSucceeded(
                    context.getString(R.string.billing_period_updated),
                    context.getString(R.string.billing_period_updated_subtext),
                    OperationType.BILLING_PERIOD,
                )
            } catch (_: TimeoutCancellationException) {
                logger.warning(
                    TAG,
                    "Timeout happened while updating subscription plan for sku: $sku & subscriptionId: $subscriptionId",
                )

                showOperationFailed(
                    context.getString(R.string.couldnt_update_billing_period),
                    context.getString(R.string.couldnt_update_billing_period_subtext),
                    OperationType.BILLING_PERIOD,
                )
                // Returning here skips the refresh below, but the finally block still hides
                // loading first.
                return@launch
            } catch (e: Exception) {
                // If the coroutine itself was cancelled, for example by cancelOngoingOperations,
                // this rethrows, so a cancelled request shows no failure message.
                coroutineContext.ensureActive()
                logger.warning(
                    TAG,
                    "Error happened while updating subscription plan for sku: $sku & subscriptionId: $subscriptionId: ${e.message}",
                )

                showOperationFailed(
                    context.getString(R.string.couldnt_update_billing_period),
                    context.getString(R.string.couldnt_update_billing_period_subtext),
                    OperationType.BILLING_PERIOD,
                )
                return@launch
            } finally {
                // Runs on every path, so loading is already cleared before refreshData sets it
                // again in its own coroutine.
                hideLoading()
            }

            // refreshes the list of purchased subscriptions
            refreshData()
        }
    }

    /**
     *  Fetch a re-purchase url from the server.
     */
    fun getReactivateSubscriptionAndLoadBrowser(
        context: Context,
        subscriptionId: String,
        requestCode: Int? = null,
    ) {
        // The context parameter shadows the constructor one, so strings and the Custom Tab both
        // use the caller's context, which then must be able to start an activity.
        viewModelScope.launch {
            showLoading(requestCode = requestCode)
            // The same random id keys the callback registration and is sent in the return uri, so
            // each browser session waits only for its own result.
            val sessionId = UUID.randomUUID().toString()
            val requestIdQueryParam = "requestId=$sessionId"
            val uri = "com.solnoria.saphelinkandroid.reactivatesubscription:?$requestIdQueryParam"
            // Registered before the server call so it is already in place when the browser
            // returns; each failure path below unregisters it.
            val callbackDeferred =
                SubscriptionCallbackManager.register(sessionId)
            var forwardUrl: String? = null
            try {
                forwardUrl =
                    withTimeout(REQUEST_TIMEOUT_MS) {
                        serverCommunicationManager.reactivateSubscription(uri, subscriptionId)
                    }
            } catch (_: TimeoutCancellationException) {
                SubscriptionCallbackManager.unregister(sessionId)
                logger.warning(TAG, "Timeout happened while fetching forwardUrl - returning null")
            } catch (e: Exception) {
                SubscriptionCallbackManager.unregister(sessionId)
                coroutineContext.ensureActive()
                logger.warning(
                    TAG,
                    "Error happened while fetching forwardUrl: ${e.message} - returning null",
                )
            } finally {
                hideLoading()
            }
            // A null URL, which every failed or timed-out request leaves, and an empty URL from
            // the server are both treated as failure.
            if (forwardUrl.isNullOrEmpty()) {
                logger.error(TAG, "Showing error to user")
                showOperationFailed(
                    context.getString(R.string.reactivate_subscription_header_error),
                    context.getString(R.string.reactivate_subscription_error),
                )
            } else {
                logger.information(TAG, "Launching browser with url: $forwardUrl")
                CustomTabsIntent.Builder().build().launchUrl(
                    context,
                    Uri.parse(forwardUrl),
                )

                try {
                    // Suspends with no timeout until the callback for this session delivers a
                    // result; loading is already hidden by then.
                    val results = callbackDeferred.await()
                    when (results) {
                        SubscriptionReturnResults.SUCCESS -> {
                            showOperationSucceeded(
                                context.getString(R.string.reactivate_subscription_header_success),
                                context.getString(R.string.reactivate_subscription_success),
                            )
                            refreshData()
                        }

                        SubscriptionReturnResults.ERROR,
                        SubscriptionReturnResults.CANCEL,
                        -> {
                            showOperationFailed(
                                context.getString(R.string.reactivate_subscription_header_error),
                                context.getString(R.string.reactivate_subscription_error),
                            )
                        }

                        // NONE leaves operationResult untouched and does not refresh.
                        SubscriptionReturnResults.NONE -> {} // do nothing
                    }
                } catch (e: Exception) {
                    // Also reached when the await throws; ensureActive rethrows if the coroutine
                    // was cancelled, so cancellation shows no error.
                    SubscriptionCallbackManager.unregister(sessionId)
                    coroutineContext.ensureActive()
                    logger.warning(TAG, "Exception while awaiting reactivate subscription result: ${e.message}")
                    showOperationFailed(
                        context.getString(R.string.reactivate_subscription_header_error),
                        context.getString(R.string.reactivate_subscription_error),
                    )
                }
            }
        }
    }

    /**
     * Fetch a purchase url from the server according to the subscriptionSku and then launch the browser
     */
    fun getCreateSubscriptionAndLoadBrowser(
        context: Context,
        subscriptionSku: String,
        requestCode: Int?,
        voucherCode: String?,
        targetDeviceInfo: SubFlowViewModel.DeviceActivationInfo?,
    ) {
        // Same flow as reactivation, but a successful return also triggers device activation
        // before the success message.
        viewModelScope.launch {
            showLoading(requestCode = requestCode)
            val sessionId = UUID.randomUUID().toString()
            val requestIdQueryParam = "requestId=$sessionId"
            val uri = "com.solnoria.saphelinkandroid.purchase:?$requestIdQueryParam"
            val callbackDeferred = SubscriptionCallbackManager.register(sessionId)
            // Strips all whitespace and lowercases the voucher before sending: " AB 12 cd "
            // becomes "ab12cd"; null stays null.
            val normalizedVoucher = voucherCode?.filterNot { it.isWhitespace() }?.lowercase()
            var forwardUrl: String? = null
            try {
                forwardUrl = withTimeout(REQUEST_TIMEOUT_MS) {
                    serverCommunicationManager.createSubscription(uri, subscriptionSku, normalizedVoucher)
                }
            } catch (_: TimeoutCancellationException) {
                SubscriptionCallbackManager.unregister(sessionId)
                logger.warning(TAG, "Timeout happened while fetching forwardUrl - returning null")
            } catch (e: Exception) {
                SubscriptionCallbackManager.unregister(sessionId)
                coroutineContext.ensureActive()
                logger.warning(TAG, "Error happened while fetching forwardUrl: ${e.message} - returning null")
            } finally {
                hideLoading()
            }
            if (forwardUrl.isNullOrEmpty()) {
                logger.error(TAG, "Showing error to user")
                showOperationFailed(
                    context.getString(R.string.purchase_failed),
                    context.getString(R.string.purchase_failed_subtext),
                )
            } else {
                logger.information(TAG, "Launching browser with url: $forwardUrl")
                CustomTabsIntent.Builder()
                    .build().launchUrl(context, Uri.parse(forwardUrl))

                try {
                    // ERROR, CANCEL and NONE each return early, so the success message and refresh
                    // below only follow SUCCESS.
                    val results = callbackDeferred.await()
                    when (results) {
                        SubscriptionReturnResults.SUCCESS -> {
                            // An exception thrown while activating the device lands in the catch
                            // below, so the user sees the purchase-failed message even though the
                            // browser reported success.
                            autoActivateDeviceWithKeyUseCase.activate(targetDeviceInfo)
                        }

                        SubscriptionReturnResults.ERROR,
                        SubscriptionReturnResults.CANCEL,
                        -> {
                            showOperationFailed(
                                context.getString(R.string.purchase_failed),
                                context.getString(R.string.purchase_failed_subtext),
                            )
                            return@launch
                        }

                        SubscriptionReturnResults.NONE -> return@launch
                    }
                    showOperationSucceeded(
                        context.getString(R.string.purchase_completed),
                        context.getString(R.string.purchase_completed_subtext),
                    )
                    refreshData()
                } catch (e: Exception) {
                    // Unregistering here as well covers the case where the await or the activation
                    // fails.
                    SubscriptionCallbackManager.unregister(sessionId)
                    coroutineContext.ensureActive()
                    logger.warning(TAG, "Exception while awaiting purchase result: ${e.message}")
                    showOperationFailed(
                        context.getString(R.string.purchase_failed),
                        context.getString(R.string.purchase_failed_subtext),
                    )
                }
            }
        }
    }

    /** Fetch a update_payment url from the server */
    fun getChangePaymentMethodAndLoadBrowser(
        context: Context,
        subscriptionId: String,
        requestCode: Int? = null,
    ) {
        // Same flow as reactivation, with payment-method wording; SUCCESS shows a message and
        // reloads the ownerships.
        viewModelScope.launch {
            showLoading(requestCode = requestCode)
            val sessionId = UUID.randomUUID().toString()
            val requestIdQueryParam = "requestId=$sessionId"
            // Each flow uses its own uri path with the request id as its only query parameter.
            val uri = "com.solnoria.saphelinkandroid.changepayment:?$requestIdQueryParam"
            val callbackDeferred =
                SubscriptionCallbackManager.register(sessionId)
            var forwardUrl: String? = null
            try {
                forwardUrl =
                    withTimeout(REQUEST_TIMEOUT_MS) {
                        serverCommunicationManager.changePaymentMethod(uri, subscriptionId)
                    }
            } catch (_: TimeoutCancellationException) {
                SubscriptionCallbackManager.unregister(sessionId)
                logger.warning(TAG, "Timeout happened while fetching forwardUrl - returning null")
            } catch (e: Exception) {
                SubscriptionCallbackManager.unregister(sessionId)
                coroutineContext.ensureActive()
                logger.warning(
                    TAG,
                    "Error happened while fetching forwardUrl: ${e.message} - returning null",
                )
            } finally {
                hideLoading()
            }
            if (forwardUrl.isNullOrEmpty()) {
                logger.error(TAG, "Showing error to user")
                showOperationFailed(
                    context.getString(R.string.update_payment_method_header_error),
                    context.getString(R.string.update_payment_method_error),
                )
            } else {
                logger.information(TAG, "Launching browser with url: $forwardUrl")
                CustomTabsIntent.Builder().build().launchUrl(
                    context,
                    Uri.parse(forwardUrl),
                )

                try {
                    val results = callbackDeferred.await()
                    when (results) {
                        SubscriptionReturnResults.SUCCESS -> {
                            showOperationSucceeded(
                                context.getString(R.string.update_payment_method_header_success),
                                context.getString(R.string.update_payment_method_success),
                            )
                            // Reloads the ownerships so the new payment method details appear in
                            // the list.
                            refreshData()
                        }

                        SubscriptionReturnResults.ERROR,
                        SubscriptionReturnResults.CANCEL,
                        -> {
                            showOperationFailed(
                                context.getString(R.string.update_payment_method_header_error),
                                context.getString(R.string.update_payment_method_error),
                            )
                        }

                        // As in reactivation, NONE leaves operationResult unchanged and skips the
                        // refresh.
                        SubscriptionReturnResults.NONE -> {} // do nothing
                    }
                } catch (e: Exception) {
                    SubscriptionCallbackManager.unregister(sessionId)
                    coroutineContext.ensureActive()
                    logger.warning(TAG, "Exception while awaiting payment method result: ${e.message}")
                    showOperationFailed(
                        context.getString(R.string.update_payment_method_header_error),
                        context.getString(R.string.update_payment_method_error),
                    )
                }
            }
        }
    }

    /**
     * Both arguments are optional; the browser flows pass only requestCode, while the direct
     * server calls also pass the subscription id.
     */
    private fun showLoading(subId: String? = null, requestCode: Int? = null) {
        _loadingFlow.value = Operation.OngoingOperation(subId, requestCode)
    }

    private fun hideLoading() {
        _loadingFlow.value = Operation.None
    }

    /**
     * Cancels only the coroutines launched on viewModelScope: refreshes, server requests and
     * browser waits. Work on screenSharedScope, such as the shared flows and refreshAllData, keeps
     * running. The default also clears any shown result.
     */
    fun cancelOngoingOperations(withConsumeOperation: Boolean = true) {
        viewModelScope.coroutineContext.cancelChildren()
        if (withConsumeOperation) {
            consumeOperationResult()
        }
    }

    /**
     * The UI should call this after showing a result, or the same result stays in the flow and
     * would be shown again by a new collector.
     */
    fun consumeOperationResult() {
        _operationResult.value = null
    }

    /**
     * Defaults to OperationType.OTHER; only changeBillingPeriod passes another type.
     */
    private fun showOperationFailed(
        withStatus: String,
        withDescription: String,
        withType: OperationType = OperationType.OTHER,
    ) {
        _operationResult.value =
            OperationResult.Failure(
                status = withStatus,
                description = withDescription,
                type = withType,
            )
    }

    /**
     * Mirrors showOperationFailed but builds an OperationResult.Success.
     */
    private fun showOperationSucceeded(
        withStatus: String,
        withDescription: String,
        withType: OperationType = OperationType.OTHER,
    ) {
        _operationResult.value =
            OperationResult.Success(
                status = withStatus,
                description = withDescription,
                type = withType,
            )
    }

    /**
     * Follows the same timeout, cancellation and refresh order as changeBillingPeriod, with type
     * OTHER.
     */
    fun uncancelSubscription(subscriptionId: String, requestCode: Int? = null) {
        viewModelScope.launch {
            try {
                showLoading(subscriptionId, requestCode)
                withTimeout(REQUEST_TIMEOUT_MS) {
                    serverCommunicationManager.uncancelSubscription(subscriptionId)
                }
                logger.information(
                    TAG,
                    "uncancelSubscription completed successfully - alerting user and refreshing data",
                )
                showOperationSucceeded(
                    context.getString(R.string.undo_cancellation_header_success),
                    context.getString(R.string.undo_cancellation_success)
                )
            } catch (_: TimeoutCancellationException) {
                logger.warning(
                    TAG,
                    "Timeout happened while uncancelling subscription",
                )
                showOperationFailed(
                    context.getString(R.string.undo_cancellation_header_error),
                    context.getString(R.string.undo_cancellation_error)
                )
                return@launch
            } catch (e: Exception) {
                // Rethrows on cancellation so a cancelled request shows no failure message.
                coroutineContext.ensureActive()
                logger.warning(
                    TAG,
                    "Error happened while uncancelling subscription: ${e.message}",
                )
                showOperationFailed(
                    context.getString(R.string.undo_cancellation_header_error),
                    context.getString(R.string.undo_cancellation_error)
                )
                return@launch
            } finally {
                // Clears loading on every path; the refresh below runs only after a success,
                // because both catch blocks return.
                hideLoading()
            }
            // refreshes the list of purchased subscriptions
            refreshData()
        }
    }

    /**
     * screenSharedScope is not tied to viewModelScope, so it has to be cancelled here; this stops
     * the eager flows and any refreshAllData still running.
     */
    override fun onCleared() {
        logger.information(TAG, "cleared called")
        screenSharedScope.cancel()
        super.onCleared()
    }


    /**
     * Models the busy state; the subscription id and request code let the UI tell which item or
     * request is loading.
     */
    sealed interface Operation {
        data object None : Operation

        data class OngoingOperation(
            val subId: String?,
            val requestCode: Int?,
        ) : Operation
    }

    /**
     * Status is the headline and description the detail text; both are already-resolved strings.
     */
    sealed class OperationResult {
        abstract val status: String
        abstract val description: String
        abstract val type: OperationType

        data class Failure(
            override val status: String,
            override val description: String,
            override val type: OperationType,
        ) : OperationResult()

        data class Success(
            override val status: String,
            override val description: String,
            override val type: OperationType,
        ) : OperationResult()
    }

    /**
     * Only changeBillingPeriod uses BILLING_PERIOD; every other result uses OTHER.
     */
    enum class OperationType {
        BILLING_PERIOD,
        OTHER,
    }

    /**
     * Internal load state of the ownerships; Loading and Failure are objects typed as Nothing, so
     * they fit any DataResult type.
     */
    sealed class DataResult<out T> {
        data class Success<T>(val value: T) : DataResult<T>()
        data object Loading : DataResult<Nothing>()
        data object Failure : DataResult<Nothing>()
    }

    /**
     * UI-facing counterpart of DataResult: Loading maps to LoadingData, Failure to Error and
     * Success to Ready.
     */
    sealed class ViewState<out T> {
        data object LoadingData : ViewState<Nothing>()
        data object Error : ViewState<Nothing>()
        data class Ready<T>(val data: T) : ViewState<T>()
    }

    data class SubscriptionData(
        val active: List<SubscriptionItem>,
        val inactive: List<SubscriptionItem>,
    ) {
        /**
         * Computed once at construction, which is enough because both lists are read-only.
         */
        val hasNoItems = active.isEmpty() && inactive.isEmpty()
    }

    companion object {
        /**
         * The class's simple name is not null, so this yields the prefix followed by
         * "SubscriptionOverviewViewModel"; "N/A" only covers a class without a simple name.
         */
        val TAG = "ExampleApp${SubscriptionOverviewViewModel::class.simpleName ?: "N/A"}"
        private val EMPTY = SubscriptionData(emptyList(), emptyList())
        /**
         * In milliseconds, so 20 seconds per server request; it does not limit the wait for a
         * browser callback.
         */
        private const val REQUEST_TIMEOUT_MS = 20_000L
    }
}
