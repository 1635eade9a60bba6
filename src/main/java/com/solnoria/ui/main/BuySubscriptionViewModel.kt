/*
 * Drives the subscription purchase screen by exposing three LiveData streams: a
 * loading/initialized view state, one-shot view events carrying string resource ids, and a Play
 * Store availability flag. Each in-app action first refreshes the user's feature info through an
 * Rx call bridged into a coroutine. It then hands that info to BillingManager and maps the billing
 * or restore result onto one event. The website path instead uses PurchaseSuccessEventHandler: the
 * cached success flag is reset when the site opens and read once when the user returns. Both
 * refresh paths share one disposable field, so starting one disposes any refresh still pending.
 */
package com.solnoria.ui.main

import com.solnoria.R
import com.solnoria.billing.BillingManager
import android.net.Uri
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnoria.ext.disposeIfNeeded
import com.solnoria.logging.Logger
import com.solnoria.ui.usermanagment.RefreshUserFeatureInfoUseCase
import com.solnoria.ui.usermanagment.RefreshUserFeatureInfoUseCase.Result
import com.solnoria.user.viewmodels.UserViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.rxSingle
/**
 * Log tag, e.g. "SolnoriaAppBuySubscriptionViewModel".
 */
private val TAG = "SolnoriaApp" + BuySubscriptionViewModel::class.simpleName

/**
 * Maps a billing result to the string resource shown for it; e.g. NETWORK_ERROR yields
 * R.string.error_communicating_with_store. The when is used as an expression without else, so a
 * new result value will not compile until it is mapped here.
 */
val BillingManager.SolnoriaBillingResult.message: Int
    get() = when (this) {
        BillingManager.SolnoriaBillingResult.OK -> R.string.operation_complete
        BillingManager.SolnoriaBillingResult.NETWORK_ERROR -> R.string.error_communicating_with_store
        BillingManager.SolnoriaBillingResult.PURCHASE_ERROR -> R.string.error_handling_purchase
        // GENERAL_ERROR and NOT_SUPPORTED share the generic request-error text.
        BillingManager.SolnoriaBillingResult.GENERAL_ERROR,
        BillingManager.SolnoriaBillingResult.NOT_SUPPORTED,
        -> R.string.error_handling_request
        BillingManager.SolnoriaBillingResult.USER_CANCELLED -> R.string.user_cancelled
        BillingManager.SolnoriaBillingResult.VERIFICATION_ERROR,
        BillingManager.SolnoriaBillingResult.VERIFICATION_FAILED -> R.string.error_verifying_purchase
        BillingManager.SolnoriaBillingResult.NO_SKUS_AVAILABLE -> R.string.no_products_available
        BillingManager.SolnoriaBillingResult.ITEM_ALREADY_OWNED -> R.string.item_already_owned_please_restore
        BillingManager.SolnoriaBillingResult.VERIFICATION_ERROR_CANNOT_REGISTER_TO_USER -> R.string.error_verifying_purchase_cannot_register_to_user
    }

class BuySubscriptionViewModel(
    private val logger: Logger,
    private val billingManager: BillingManager,
    private val refreshUserFeatureInfoUseCase: RefreshUserFeatureInfoUseCase,
    purchaseSuccessfulEventEmitter: Observable<Boolean>,
    private val userViewModel: UserViewModel
) : ViewModel() {

    sealed class ViewState {
        /**
         * Gives the simple class name for log output, or "N/A" when none is available.
         */
        override fun toString() = this::class.simpleName ?: "N/A"

        /** The page is fully initialized and may be interacted with within its current state */
        object Initialized : ViewState()

        /** View is doing some background work and it should be disabled */
        object Loading : ViewState()
    }

    /**
     * Events are one-shot. LiveData hands its last value to every new observer, so the view reads
     * the text through getMessageOrNull, which yields it only once.
     */
    sealed class ViewEvent {
        private var isConsumed = false
        protected abstract val message: Int

        /** Triggered when there's an error */
        class Error(override val message: Int) : ViewEvent()

        /** Triggered when a neutral info should be displayed */
        class Information(
            override val message: Int,
            val shouldCloseBillingScreen: Boolean = false
        ) : ViewEvent()

        /** Triggered when the purchase was successful */
        data class Success(override val message: Int) : ViewEvent()

        /** Should trigger an option to restore the purchase */
        class RestorePurchase(override val message: Int) : ViewEvent()

        override fun toString() = this::class.simpleName ?: "N/A"

        /**
         * Returns message on the first call and null on every later call on the same instance,
         * e.g. when a re-created view observes the same event again. Each emit builds a new
         * instance, so a repeated message is still shown.
         */
        fun getMessageOrNull(): Int? {
            return if (isConsumed) {
                null
            } else {
                isConsumed = true
                message
            }
        }
    }

    /**
     * Starts as Initialized; showLoading and hideLoading switch it around each background
     * operation.
     */
    private val _viewState: MutableLiveData<ViewState> = MutableLiveData(ViewState.Initialized)
    /** The current state of the view */
    val viewState: LiveData<ViewState> = _viewState

    private val _viewEvent = MutableLiveData<ViewEvent>()
    /** A signal for the view to take action */
    val viewEvent: LiveData<ViewEvent> = _viewEvent

    /**
     * Has no value until initialize decides. It is false when the user may not buy or
     * BillingManager init fails, and true after a successful init.
     */
    private val _playStorePurchaseAvailabilityStatus = MutableLiveData<Boolean>()
    /** Indicates whether Play Store integration is available to the view */
    val playStorePurchaseAvailabilityStatus: LiveData<Boolean> = _playStorePurchaseAvailabilityStatus

    /** User data refresh disposable - required for handling cancellation and cleanup */
    private var refreshUserDataDisposable: Disposable? = null

    /**
     * Read from BillingManager on every access, so it reflects the current billing state; a null
     * is passed through unchanged.
     */
    val priceOfInitializedSkuOrNull: String?
        get() = billingManager.getPriceOfInitializedSkuOrNull()

    /**
     * Subscribes to the purchase-success stream at construction and caches its latest value; it is
     * disposed in onCleared.
     */
    private val purchaseSuccessEventHandler = PurchaseSuccessEventHandler(purchaseSuccessfulEventEmitter)

    /** Initializes the billing manager and verifies purchase availability */
    fun initialize(mayBuyIap: Boolean) {
        logger.information(TAG, "Initializing IAP flow")

        // Without permission to buy, the flag goes false and neither user data nor BillingManager
        // is touched.
        if (!mayBuyIap) {
            disablePlayFunctionality()
            logger.information(TAG, "User may not buy IAP - returning")
            return
        }
        viewModelScope.launch {
            showLoading()
            val userData = fetchUserDataSuspended()

            // A failed or timed-out refresh ends the launch here with an error. Loading is hidden
            // first so the view is re-enabled.
            if (userData == Result.Failure) {
                logger.warning(TAG, "Fetching user data failed - emitting error")

                hideLoading()
                emitError(R.string.unknown_error_contact_support)
                return@launch
            }

            // Here userData is not Failure, and the cast requires it to be Success; its feature
            // info configures BillingManager.
            val initResult = billingManager.initialize((userData as Result.Success).info)

            hideLoading()
            // Any result other than SUCCESS disables Play purchases and shows an info message
            // rather than an error.
            if (initResult != BillingManager.InitResult.SUCCESS) {
                logger.information(TAG, "BillingManager was initialized unsuccessfully: $initResult - disabling option")

                disablePlayFunctionality()
                emitInfo(R.string.purchases_from_google_play_unavailable)
            } else {
                logger.information(TAG, "BillingManager init result: $initResult - user is allowed to make IAP")
                enablePlayFunctionality()
            }
        }
    }

    /** Called when the user opens the website; shows loading and resets the purchase status */
    fun onClickLaunchWebsite() {
        // Loading stays on while the user is on the website; onReturnFromWebsite clears it on both
        // its success and error paths. The reset drops any success signal left from an earlier
        // visit.
        showLoading()
        purchaseSuccessEventHandler.resetPurchaseStatus()
    }

    /** Should be called when the user comes back from the IAP website */
    fun onReturnFromWebsite() {
        // We dispose just in case we had a pending refresh
        refreshUserDataDisposable.disposeIfNeeded()
        // Runs the suspending use case as an Rx Single. If no result arrives within 6 seconds, the
        // timeout turns this into an error and onError runs instead of onNext.
        refreshUserDataDisposable = rxSingle { refreshUserFeatureInfoUseCase() }.toObservable()
            .timeout(6, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    hideLoading()

                    val purchaseSuccessful = purchaseSuccessEventHandler.getPurchaseStatusAndReset()

                    logger.debug(TAG, "User data refreshed successfully - data=$it, purchaseSuccessful=$purchaseSuccessful")

                    // Even if the user data was refreshed successfully
                    // if the purchase was not set, the page should be allowed to be shown again
                    when {
                        // The flag read above has already been cleared, so it counts for this
                        // return only.
                        it is Result.Success && purchaseSuccessful -> {
                            emitSuccess()
                        }
                        // A failed refresh suggests restoring rather than reporting a hard error.
                        it == Result.Failure -> {
                            emitInfo(R.string.error_verifying_purchase_restore)
                        }
                    }
                },
                onError = {
                    logger.error(TAG, "There was an error refreshing the user data: ${it.message}")

                    hideLoading()
                    purchaseSuccessEventHandler.resetPurchaseStatus()

                    emitInfo(R.string.error_handling_request)
                }
            )
    }

    /** Triggers the billing flow */
    fun onClickBuyInApp(activity: AppCompatActivity) {
        // Uses the same user-data refresh as initialize; the feature info goes into the billing
        // flow, with no explicit SKU details.
        viewModelScope.launch {
            showLoading()

            val userData = fetchUserDataSuspended()

            if (userData == Result.Failure) {
                logger.warning(TAG, "Fetching user data failed - emitting error")

                hideLoading()
                emitError(R.string.unknown_error_contact_support)
                return@launch
            }

            // Suspends until the billing flow reports a result.
            val launchResult = billingManager.launchBillingFlowAndAwait(
                activity = activity,
                skuDetails = null,
                featureInfo = (userData as Result.Success).info
            )

            logger.information(TAG, "Returned from BillingFlow with result: $launchResult")

            hideLoading()
            // Each result maps to at most one event. E.g. NO_SKUS_AVAILABLE emits an Error with
            // R.string.no_products_available from the message extension, while NETWORK_ERROR sends
            // its text as Information.
            when (launchResult) {
                BillingManager.SolnoriaBillingResult.OK -> {
                    logger.debug(TAG, "IAP was successful - emitting success")
                    emitSuccess()
                }
                // Cancelling emits no event; the view only leaves the loading state.
                BillingManager.SolnoriaBillingResult.USER_CANCELLED -> {
                    logger.debug(TAG, "User cancelled the action")
                }
                BillingManager.SolnoriaBillingResult.ITEM_ALREADY_OWNED -> {
                    // Both ITEM_ALREADY_OWNED and VERIFICATION_FAILED prompt a restore with the
                    // default R.string.error_verifying_purchase text, not the result's own
                    // message.
                    emitRestorePurchase()
                }
                BillingManager.SolnoriaBillingResult.NO_SKUS_AVAILABLE -> {
                    emitError(launchResult.message)
                }
                BillingManager.SolnoriaBillingResult.NETWORK_ERROR -> {
                    emitInfo(launchResult.message)
                }
                BillingManager.SolnoriaBillingResult.VERIFICATION_FAILED -> {
                    emitRestorePurchase()
                }
                BillingManager.SolnoriaBillingResult.VERIFICATION_ERROR,
                BillingManager.SolnoriaBillingResult.VERIFICATION_ERROR_CANNOT_REGISTER_TO_USER -> {
                    emitError(launchResult.message)
                }
                BillingManager.SolnoriaBillingResult.GENERAL_ERROR -> {
                    emitError(launchResult.message)
                }
                BillingManager.SolnoriaBillingResult.PURCHASE_ERROR,
                BillingManager.SolnoriaBillingResult.NOT_SUPPORTED -> {
                    emitInfo(launchResult.message)
                }

            }
        }
    }

    /** Triggers the restore purchase flow */
    fun onClickRestorePurchase() {
        logger.information(TAG, "User click restore purchase")
        viewModelScope.launch {
            showLoading()

            // This path does no user-data refresh; the restore result alone decides the event.
            val result = billingManager.restorePurchase()

            hideLoading()
            // VALIDATION_FAILED and USER_DATA_REFRESH_FAILED prompt another restore. The other
            // failures emit errors, with GENERAL_ERROR and NO_PURCHASES_FOUND sharing
            // R.string.unknown_error.
            when (result) {
                BillingManager.RestoreResult.SUCCESS -> {
                    logger.information(TAG, "Restore completed successfully")
                    emitSuccess()
                }
                BillingManager.RestoreResult.VALIDATION_FAILED -> {
                    logger.warning(TAG, "Restoration failed, reason: $result - alerting user to try again")
                    emitRestorePurchase()
                }
                BillingManager.RestoreResult.GENERAL_ERROR -> {
                    logger.warning(TAG, "Restoration failed, reason: $result - emitting error")
                    emitError(R.string.unknown_error)
                }
                BillingManager.RestoreResult.VALIDATION_ERROR_CANNOT_REGISTER_TO_USER -> {
                    logger.warning(TAG, "Restoration failed, reason: $result - emitting error")
                    emitError(R.string.error_verifying_purchase_cannot_register_to_user)
                }
                BillingManager.RestoreResult.VALIDATION_ERROR -> {
                    logger.warning(TAG, "Restoration failed, reason: $result - emitting error")
                    emitError(R.string.error_verifying_purchase)
                }
                BillingManager.RestoreResult.NO_PURCHASES_FOUND -> {
                    logger.warning(TAG, "Restoration failed, reason: $result - emitting error")
                    emitError(R.string.unknown_error)
                }
                BillingManager.RestoreResult.USER_DATA_REFRESH_FAILED -> {
                    logger.warning(TAG, "Restoration failed, reason: $result - alerting user to try again")
                    emitRestorePurchase()
                }
            }
        }
    }

    /** Fetches user data in a coroutine-friendly manner */
    private suspend fun fetchUserDataSuspended(): Result {
        // Bridges the Rx refresh into a suspend call. The deferred completes with the use case
        // result, or with Failure on an error or after the 6 second timeout, so the caller gets
        // Failure instead of an exception.
        val deferred = CompletableDeferred<Result>()

        // Shares refreshUserDataDisposable with onReturnFromWebsite, so a refresh still pending
        // from either path is disposed here and replaced.
        refreshUserDataDisposable.disposeIfNeeded()
        refreshUserDataDisposable = rxSingle { refreshUserFeatureInfoUseCase() }.toObservable()
            .timeout(6, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    logger.debug(TAG, "User data fetched successfully")
                    deferred.complete(it)
                },
                onError = {
                    logger.error(TAG, "There was an error refreshing the user data: ${it.message} - propagating Failure")
                    deferred.complete(Result.Failure)
                }
            )

        // Suspends the calling coroutine until one of the callbacks above completes the deferred.
        return deferred.await()
    }

    /** Emits an info message to be displayed */
    private fun emitInfo(@StringRes message: Int, shouldCloseBillingScreen: Boolean = false) {
        // Each emit assigns a fresh event object, replacing any event not yet consumed.
        _viewEvent.value = ViewEvent.Information(message, shouldCloseBillingScreen)
    }

    /** Emits an error message to be displayed */
    private fun emitError(@StringRes message: Int) {
        _viewEvent.value = ViewEvent.Error(message)
    }

    /** Emits that the user should restore purchase with a neutral message optional */
    private fun emitRestorePurchase(
        @StringRes message: Int = R.string.error_verifying_purchase
    ) {
        _viewEvent.value = ViewEvent.RestorePurchase(message)
    }

    /** Emits that the purchase was successful */
    private fun emitSuccess() {
        _viewEvent.value = ViewEvent.Success(R.string.operation_complete)
    }

    /**
     * Ends the pending refresh, the purchase-success subscription and BillingManager's resources
     * when the ViewModel is discarded.
     */
    override fun onCleared() {
        logger.debug(TAG, "Cleaning up")
        refreshUserDataDisposable.disposeIfNeeded()
        purchaseSuccessEventHandler.dispose()
        billingManager.cleanup()
    }

    /** Changes the view state to loading */
    private fun showLoading() {
        _viewState.value = ViewState.Loading
    }

    /** Changes the view state to initialized */
    private fun hideLoading() {
        _viewState.value = ViewState.Initialized
    }

    private fun disablePlayFunctionality() {
        _playStorePurchaseAvailabilityStatus.value = false
    }

    private fun enablePlayFunctionality() {
        _playStorePurchaseAvailabilityStatus.value = true
    }

    fun intentForLaunchingBuyingPage(): CustomTabsIntent {
        val uri: Uri = Uri.parse("https://store.example/subscription")
        val intent = CustomTabsIntent.Builder().build()
        // appendQueryParameter encodes the value, so the app's return URI is sent as the return
        // parameter with its trailing colon written as %3A.
        intent.intent.data = uri.buildUpon()
            .appendQueryParameter("return", "com.solnoria.saphelinkandroid.purchasesuccessful:")
            .build()
        return intent
    }
}
