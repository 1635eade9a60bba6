/*
 * Wraps the Google Play Billing client to sell and restore one subscription. initialize connects
 * the client and waits for setup, checks that subscriptions are supported and caches SKU details.
 * launchBillingFlowAndAwait starts a purchase and suspends on a deferred held in
 * billingFlowCompletionState. Play's purchase listener, handlePurchase and handleVerification
 * complete that deferred after backend verification and a user-data refresh. restorePurchase
 * checks an existing subscription the same way but awaits a deferred of its own. cleanup cancels
 * pending work and closes the client, and a later initialize call builds a fresh client.
 */
package com.solnoria.billing

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import com.solnoria.communication.FeatureInfo
import com.solnoria.communication.RegisterPurchaseResult
import com.solnoria.ext.disposeIfNeeded
import com.solnoria.logging.Logger
import com.solnoria.ui.usermanagment.RefreshUserFeatureInfoUseCase
import com.solnoria.user.viewmodels.Cleanable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.withContext

/**
 * Manages Google Play Billing subscriptions for the app.
 */
class BillingManager(
    internal val logger: Logger,
    private val context: Context,
    private val purchaseVerifier: PurchaseVerifier,
    private val refreshUserFeatureInfoUseCase: RefreshUserFeatureInfoUseCase,
    mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : Cleanable {

    companion object {
        /**
         * Yields "SolnoriaAppBillingManager", because simpleName of this class is
         * "BillingManager".
         */
        private val TAG = "SolnoriaApp" + BillingManager::class.simpleName

        /**
         * Holds 3000 milliseconds, which onBillingServiceDisconnected passes to delay before it
         * tries to reconnect.
         */
        private val CONNECTION_RETRY_DELAY = TimeUnit.SECONDS.toMillis(3)
    }

    /**
     * Play calls this with the outcome of a billing flow, and a null purchase list counts as
     * empty. Each outcome completes whatever deferred billingFlowCompletionState holds at that
     * moment. If no flow has been launched yet, the reference is null and the outcome is only
     * logged.
     */
    private val purchaseUpdatedListener = PurchasesUpdatedListener { billingResult, list ->
        val purchases = list ?: emptyList()
        logger.debug(
            TAG,
            "PurchaseUpdatedListener triggered.\n${billingResult.toLogString()}\nPurchases: ${purchases.joinToString { it.originalJson }}"
        )

        // Maps the raw Play response code to the app's enum, for example USER_CANCELED to
        // USER_CANCELLED.
        val result = SolnoriaBillingResult.fromBillingResponseCode(billingResult.responseCode)
        logger.information(TAG, "PurchaseUpdatedListener result: ${result.name}")

        when (result) {
            SolnoriaBillingResult.OK -> {
                // Only a single purchase is accepted here. A list with zero or two entries ends
                // the flow with PURCHASE_ERROR.
                if (purchases.isEmpty()) {
                    logger.warning(TAG, "There were no purchases to process - aborting")
                    billingFlowCompletionState.get()?.complete(SolnoriaBillingResult.PURCHASE_ERROR)
                    return@PurchasesUpdatedListener
                }
                if (purchases.size > 1) {
                    logger.warning(TAG, "There were more than 1 purchase to handle - aborting")
                    billingFlowCompletionState.get()?.complete(SolnoriaBillingResult.PURCHASE_ERROR)
                    return@PurchasesUpdatedListener
                }
                val purchase = purchases.first()
                // handlePurchase suspends on backend verification, and this callback cannot
                // suspend, so the work runs in scope on the main dispatcher. cleanup cancels it
                // there.
                scope.launch {
                    handlePurchase(purchase)
                }
            }

            // Every non-OK result is forwarded unchanged. The when covers every enum value, so
            // adding a value to SolnoriaBillingResult forces a decision here.
            SolnoriaBillingResult.NETWORK_ERROR,
            SolnoriaBillingResult.PURCHASE_ERROR,
            SolnoriaBillingResult.GENERAL_ERROR,
            SolnoriaBillingResult.USER_CANCELLED,
            SolnoriaBillingResult.NOT_SUPPORTED,
            SolnoriaBillingResult.VERIFICATION_ERROR,
            SolnoriaBillingResult.VERIFICATION_FAILED,
            SolnoriaBillingResult.VERIFICATION_ERROR_CANNOT_REGISTER_TO_USER,
            SolnoriaBillingResult.NO_SKUS_AVAILABLE,
            SolnoriaBillingResult.ITEM_ALREADY_OWNED -> {
                logger.warning(TAG, "Propagating unsuccessful result back to the user: $result")
                billingFlowCompletionState.get()?.complete(result)
            }
        }
    }

    /**
     * This one listener is passed to every startConnection call, both from initialize and from the
     * reconnect below. It reports setup through billingClientSetupFinishedResult.
     */
    private val billingClientStateListener = object : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            logger.debug(TAG, "onBillingSetupFinished called. ${billingResult.toLogString()}")

            val result = SolnoriaBillingResult.fromBillingResponseCode(billingResult.responseCode)
            if (result == SolnoriaBillingResult.OK) {
                logger.information(TAG, "Billing client setup is done successfully.")
            } else {
                logger.warning(TAG, "Billing client setup is done but unsuccessful.")
            }
            // CompletableDeferred.complete has no effect once the deferred is already completed. A
            // second setup callback (for example, after a reconnect) changes nothing unless
            // initialize has installed a new deferred since.
            billingClientSetupFinishedResult.complete(result)
        }

        /**
         * Reconnects the existing client after a delay, unless it is already connected
         * or connecting by then.
         */
        override fun onBillingServiceDisconnected() {
            logger.warning(
                TAG,
                "Billing service disconnected! Attempting reconnection in $CONNECTION_RETRY_DELAY seconds"
            )
            // Captures this listener so that the reconnect, which runs inside a coroutine, reuses
            // the same callbacks.
            val listener = this
            scope.launch {
                delay(CONNECTION_RETRY_DELAY)
                // Reads billingClient after the delay, so the check applies to whichever client is
                // current by then. That may be a new client that initialize created in the
                // meantime.
                val connectionState = billingClient.connectionState
                if (
                    connectionState != BillingClient.ConnectionState.CONNECTED &&
                    connectionState != BillingClient.ConnectionState.CONNECTING
                ) {
                    billingClient.startConnection(listener)
                }
            }
        }
    }

    /**
     * CoroutineScope adds a Job when the context has none. cleanup cancels only its children, so
     * the scope stays usable after cleanup.
     */
    internal val scope: CoroutineScope = CoroutineScope(mainDispatcher)
    /**
     * Holds the deferred of the purchase flow launched most recently. It is null until the first
     * launch, replaced on each launch and never reset, so a late callback can land on the newest
     * flow.
     */
    internal val billingFlowCompletionState = AtomicReference<CompletableDeferred<SolnoriaBillingResult>?>(null)
    /**
     * Replaced at the start of each initialize call, before startConnection, so the setup callback
     * completes the deferred that the call awaits.
     */
    internal var billingClientSetupFinishedResult: CompletableDeferred<SolnoriaBillingResult> = CompletableDeferred()
    /**
     * Built without connecting. The first initialize call sees a non-CLOSED state and starts the
     * connection on this instance.
     */
    internal var billingClient: BillingClient = initializeBillingClient(context, shouldStartConnection = false)

    /**
     * SKU details fetched by the last successful initialization or billing flow launch.
     */
    private var fetchedSkuDetails: List<SkuDetails>? = null

    /**
     * Returns null until initialize(featureInfo) or a billing flow has fetched SKU details. After
     * that it returns the price string of the first fetched SKU.
     */
    fun getPriceOfInitializedSkuOrNull(): String? {
        return fetchedSkuDetails?.firstOrNull()?.price
    }

    /**
     * At most one user-data refresh is in flight. A new refresh disposes the previous one, and
     * cleanup disposes it too.
     */
    private var refreshFeatureInfoResponseSubscription: Disposable? = null

    /**
     * Handle user's purchase.
     *
     * Intended flow:
     * 1) Check if purchase is in a valid state and then check if it is already acknowledged.
     * 2) If the purchase has not yet been acknowledged, launch verification flow.
     * 3) When the verification is done, relay back to the UI layer.
     */
    internal suspend fun handlePurchase(purchase: Purchase) {
        // Only PURCHASED and PENDING change the flow result. An acknowledged or otherwise
        // unexpected purchase leaves billingFlowCompletionState untouched.
        logger.debugW(TAG, "Handling purchase (state: ${purchase.purchaseState}): ${purchase.originalJson}")

        when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
                logger.information(TAG, "Processing valid purchase")
                if (!purchase.isAcknowledged) {
                    logger.information(TAG, "Purchase is not acknowledged - launching verification process")
                    handleVerification(purchase = purchase)
                } else {
                    logger.information(TAG, "The purchase is already acknowledged - not doing anything")
                }
            }

            // Pending purchases reach this branch because initializeBillingClient enables them.
            // They end the flow with GENERAL_ERROR rather than waiting for payment.
            Purchase.PurchaseState.PENDING -> {
                logger.warning(TAG, "Pending purchase encountered - propagating general error")
                billingFlowCompletionState.get()?.complete(SolnoriaBillingResult.GENERAL_ERROR)
            }

            else -> {
                logger.warning(
                    TAG,
                    "Purchase is in an unexpected state: ${purchase.purchaseState}"
                )
            }
        }
    }

    /**
     * Requires exactly one SKU on the purchase. It asks purchaseVerifier to register it, and on
     * success refreshes feature info before completing the flow deferred. Each verification
     * outcome maps to one SolnoriaBillingResult.
     */
    private suspend fun handleVerification(purchase: Purchase) {
        val skus = purchase.skus

        if (skus.isEmpty()) {
            logger.information(TAG, "Purchase contains no SKUs - aborting")
            billingFlowCompletionState.get()?.complete(SolnoriaBillingResult.PURCHASE_ERROR)
            return
        }

        if (skus.size > 1) {
            logger.information(TAG, "Purchase contains multiple SKUs - aborting")
            billingFlowCompletionState.get()?.complete(SolnoriaBillingResult.PURCHASE_ERROR)
            return
        }

        val skuToVerify = skus.first()

        val purchaseToken = purchase.purchaseToken
        val orderId = purchase.orderId ?: ""

        // Suspends until the backend answers. The when covers all four RegisterPurchaseResult
        // values, so each one completes the flow in some way.
        when (purchaseVerifier.verifyPurchase(
            token = purchaseToken,
            orderId = orderId,
            sku = skuToVerify,
        )) {
            RegisterPurchaseResult.OK -> {
                logger.information(TAG, "Purchase verification OK - refreshing user data")
                refreshFeatureInfoResponseSubscription.disposeIfNeeded()

                // rxSingle runs the suspending use case as a Single. If the Single takes longer
                // than 6 seconds, the timeout, scheduled on the main thread, signals onError,
                // which completes the flow with GENERAL_ERROR.
                refreshFeatureInfoResponseSubscription = rxSingle { refreshUserFeatureInfoUseCase() }
                    .timeout(6, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = {
                            val result = SolnoriaBillingResult.GENERAL_ERROR
                            logger.warning(
                                TAG,
                                "Refreshing user data failed: ${it.message} - propagating $result"
                            )
                            billingFlowCompletionState.get()?.complete(result)
                        },
                        onSuccess = {
                            val result = when (it) {
                                is RefreshUserFeatureInfoUseCase.Result.Success -> SolnoriaBillingResult.OK
                                // Failure is matched by identity and Success by type, so the when
                                // over the result is exhaustive without an else.
                                RefreshUserFeatureInfoUseCase.Result.Failure -> SolnoriaBillingResult.GENERAL_ERROR
                            }
                            billingFlowCompletionState.get()?.complete(result)
                        }
                    )
            }

            RegisterPurchaseResult.FAILED -> {
                logger.warning(
                    TAG,
                    "Purchase could not be verified from the backend - propagating failure"
                )
                billingFlowCompletionState.get()?.complete(SolnoriaBillingResult.VERIFICATION_FAILED)
                return
            }

            RegisterPurchaseResult.FAILED_REGISTERING_PURCHASE_TO_USER -> {
                logger.warning(
                    TAG,
                    "Purchase could not be registered to user - propagating error"
                )
                billingFlowCompletionState.get()?.complete(SolnoriaBillingResult.VERIFICATION_ERROR_CANNOT_REGISTER_TO_USER)
            }

            RegisterPurchaseResult.UNKNOWN_ERROR -> {
                logger.warning(TAG, "Unknown error in verifying purchase - propagating error")
                billingFlowCompletionState.get()?.complete(SolnoriaBillingResult.VERIFICATION_ERROR)
            }
        }
    }

    /**
     * Runs the history query on ioDispatcher and turns a null record list into an empty one. The
     * mapped response code is returned alongside, so callers can tell an empty history from a
     * failed query.
     */
    private suspend fun queryPurchaseHistory(): PurchaseHistoryResult {
        logger.information(TAG, "Querying purchase history")
        val result = withContext(ioDispatcher) { billingClient.queryPurchaseHistory(BillingClient.SkuType.SUBS) }

        logger.debugW(TAG, result.billingResult.toLogString())

        val solnoriaBillingResult = SolnoriaBillingResult.fromBillingResponseCode(result.billingResult.responseCode)
        logger.debugW(
            TAG,
            "History of the purchases: ${result.purchaseHistoryRecordList?.joinToString { it.originalJson }}"
        )

        return PurchaseHistoryResult(solnoriaBillingResult, result.purchaseHistoryRecordList ?: listOf())
    }

    /**
     * Launches billing flow and returns
     * - `SolnoriaBillingResult.OK` if purchase verification and the user data refresh succeed,
     * - `SolnoriaBillingResult.VERIFICATION_FAILED` if the purchase could not be verified by the backend,
     * - `SolnoriaBillingResult.VERIFICATION_ERROR_CANNOT_REGISTER_TO_USER` if the purchase could not be registered to user,
     * - `SolnoriaBillingResult.VERIFICATION_ERROR` if verification fails due to some other error,
     * - `SolnoriaBillingResult.PURCHASE_ERROR` if purchase was in a bad state,
     * - `SolnoriaBillingResult.USER_CANCELLED` if user cancelled the billing flow,
     * - `SolnoriaBillingResult.NO_SKUS_AVAILABLE` if no SKUs could be offered,
     * - `SolnoriaBillingResult.GENERAL_ERROR` for any other error.
     *
     * @param activity Activity the billing flow is launched from
     * @param skuDetails Not used; the first SKU fetched for [featureInfo] is purchased
     */
    @Suppress("ReturnCount")
    suspend fun launchBillingFlowAndAwait(
        activity: AppCompatActivity,
        skuDetails: SkuDetails?,
        featureInfo: FeatureInfo
    ): SolnoriaBillingResult {
        // Fetches SKU details again instead of relying on the cache, then launches Play's purchase
        // UI. It returns either the launch error or, later, the value a listener puts into the
        // deferred.
        logger.information(TAG, "Launching billing flow")
        val skuIds = featureInfo.skusAvailableForIap

        if (skuIds.isEmpty()) {
            logger.warning(TAG, "No SKUs available for purchase - aborting")
            return SolnoriaBillingResult.NO_SKUS_AVAILABLE
        }

        // initSkuDetails returns null for a failed query or an empty list. This return is
        // therefore the only way this method reaches NO_SKUS_AVAILABLE after the ID check.
        val skuDetailsList = initSkuDetails(skuIds) ?: run {
            logger.warning(TAG, "No SKUs could be fetched from store - aborting")
            return SolnoriaBillingResult.NO_SKUS_AVAILABLE
        }

        fetchedSkuDetails = skuDetailsList
        // initSkuDetails never returns an empty list, so the GENERAL_ERROR branch is reached only
        // if that invariant changes.
        val skuDetailsForPurchase = skuDetailsList.firstOrNull() ?: return SolnoriaBillingResult.GENERAL_ERROR

        logger.debugW(TAG, "Proceeding with SKU details: ${skuDetailsForPurchase.originalJson}")

        // The deferred is stored before launchBillingFlow. This way, a purchase update that
        // arrives right after the launch finds it. If it were stored afterwards, that update could
        // complete the previous flow's deferred or none at all.
        val deferredResult = CompletableDeferred<SolnoriaBillingResult>()
        billingFlowCompletionState.set(deferredResult)

        val billingParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetailsForPurchase)
            .build()
        val result = billingClient.launchBillingFlow(
            activity,
            billingParams
        )

        logger.debugW(TAG, result.toLogString())

        val launchingResult = SolnoriaBillingResult.fromBillingResponseCode(result.responseCode)
        // A failed launch returns at once, for example ITEM_ALREADY_OWNED. The stored deferred
        // stays in place, never completed, until the next launch replaces it.
        if (launchingResult != SolnoriaBillingResult.OK) {
            logger.warning(TAG, "Launching billing flow failed: $launchingResult")
            return launchingResult
        }

        // Suspends until purchaseUpdatedListener, handlePurchase or handleVerification completes
        // the deferred. If none of them does, it keeps waiting.
        return deferredResult.await()
    }

    /**
     * Queries only subscription SKUs. A failed query still returns a result: its status is the
     * mapped response code and its SKU list is empty, so callers must check solnoriaBillingResult.
     */
    suspend fun querySkuDetails(
        skus: List<String>
    ): SkuDetailsResult {
        logger.debugW(TAG, "querying SKU details for SKUs: ${skus.joinToString()}")

        val skuDetailsParams = SkuDetailsParams.newBuilder()
            .setSkusList(skus)
            .setType(BillingClient.SkuType.SUBS)
            .build()

        val result = billingClient.querySkuDetails(skuDetailsParams)

        logger.debugW(TAG, result.billingResult.toLogString())

        val solnoriaBillingResult =
            SolnoriaBillingResult.fromBillingResponseCode(result.billingResult.responseCode)
        val skuDetails = result.skuDetailsList ?: listOf()

        return SkuDetailsResult(
            solnoriaBillingResult = solnoriaBillingResult,
            skuDetails = skuDetails
        )
    }

    /**
     * Any response code other than OK, such as FEATURE_NOT_SUPPORTED, counts as unsupported. The
     * method needs a connected client, which is why both initialize variants call it only after
     * setup succeeds.
     */
    private fun isSubscriptionSupported(): Boolean {
        val isSubscriptionSupported = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        return isSubscriptionSupported.responseCode == BillingClient.BillingResponseCode.OK
    }

    /**
     * Looks at the first owned subscription only, which must carry exactly one SKU. It verifies
     * that subscription with the backend and then refreshes feature info. It reports through
     * RestoreResult and never touches billingFlowCompletionState.
     */
    suspend fun restorePurchase(): RestoreResult {
        logger.information(TAG, "Starting restore purchase")
        // Play returns the subscriptions the account currently owns. An empty list ends the
        // restore with NO_PURCHASES_FOUND, and no backend call is made.
        val purchasesResult: PurchasesResult = billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS)

        logger.debugW(
            TAG,
            "Purchases result: ${purchasesResult.purchasesList.joinToString { it.originalJson }}"
        )
        if (purchasesResult.purchasesList.isEmpty()) {
            logger.warning(TAG, "No purchases found - propagating failure")
            return RestoreResult.NO_PURCHASES_FOUND
        }

        val firstPurchase = purchasesResult.purchasesList.first()
        logger.debugW(TAG, "Proceeding with first purchase: ${firstPurchase.originalJson}")

        val skus = firstPurchase.skus
        // A purchase with zero SKUs or with several SKUs yields null here, and the restore ends
        // with GENERAL_ERROR.
        val sku = firstAvailableSkuOrNull(skus)
        if (sku == null) {
            logger.warning(
                TAG,
                "No appropriate SKUs found for the chosen purchase - propagating failure"
            )
            return RestoreResult.GENERAL_ERROR
        }

        when (purchaseVerifier.verifyPurchase(
                token = firstPurchase.purchaseToken,
                orderId = firstPurchase.orderId ?: "",
                sku = sku
            )) {
                RegisterPurchaseResult.OK -> {
                    // Fall through to the logic after the when clause
                }

                RegisterPurchaseResult.FAILED -> {
                    logger.warning(
                        TAG,
                        "Purchase could not be verified from the backend - propagating failure"
                    )
                    return RestoreResult.VALIDATION_FAILED
                }

                RegisterPurchaseResult.FAILED_REGISTERING_PURCHASE_TO_USER -> {
                    logger.warning(
                        TAG,
                        "Purchase could not be registered to user - propagating error"
                    )
                    return RestoreResult.VALIDATION_ERROR_CANNOT_REGISTER_TO_USER
                }

                RegisterPurchaseResult.UNKNOWN_ERROR -> {
                    logger.warning(TAG, "Unknown error in verifying purchase - propagating error")
                    return RestoreResult.VALIDATION_ERROR
                }
            }

        // This deferred is local, so a restore running alongside a purchase flow cannot complete
        // that flow or be completed by it.
        val deferredCompletion = CompletableDeferred<RestoreResult>()

        logger.information(TAG, "Purchase verification OK - refreshing user data")
        refreshFeatureInfoResponseSubscription.disposeIfNeeded()

        // Same refresh as in handleVerification. Here a timeout or a Failure both yield
        // USER_DATA_REFRESH_FAILED, even though the backend has already accepted the purchase.
        refreshFeatureInfoResponseSubscription = rxSingle { refreshUserFeatureInfoUseCase() }
            .timeout(6, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    logger.warning(
                        TAG,
                        "Refreshing user data failed: ${it.message} - alerting user"
                    )
                    deferredCompletion.complete(RestoreResult.USER_DATA_REFRESH_FAILED)
                },
                onSuccess = {
                    val result = when (it) {
                        is RefreshUserFeatureInfoUseCase.Result.Success -> RestoreResult.SUCCESS
                        RefreshUserFeatureInfoUseCase.Result.Failure -> RestoreResult.USER_DATA_REFRESH_FAILED
                    }
                    deferredCompletion.complete(result)
                }
            )

        // Suspends until onError or onSuccess fires. The 6-second timeout bounds the wait, unless
        // the subscription is disposed first by cleanup or by another refresh.
        return deferredCompletion.await()
    }

    /**
     * The steps run in order: dispose the refresh, cancel coroutines such as a pending reconnect
     * or handlePurchase, then close the client. endConnection leaves the client CLOSED, and the
     * next initialize call responds by building a new one.
     */
    override fun cleanup() {
        refreshFeatureInfoResponseSubscription.disposeIfNeeded()

        scope.coroutineContext.cancelChildren()

        billingClient.endConnection()

        logger.debug(TAG, "BillingManager cleanup complete")
    }

    /**
     * Pairs the mapped response code with the history records, which are empty rather than null
     * when the query returns none.
     */
    data class PurchaseHistoryResult(
        val solnoriaBillingResult: SolnoriaBillingResult,
        val purchaseHistoryRecords: List<PurchaseHistoryRecord>
    )

    /**
     * Pairs the mapped response code with the SKU details, which are empty rather than null when
     * the query fails.
     */
    data class SkuDetailsResult(
        val solnoriaBillingResult: SolnoriaBillingResult,
        val skuDetails: List<SkuDetails>
    )

    /**
     * Covers both Play response codes mapped by fromBillingResponseCode and app-level outcomes of
     * verification and SKU lookup. Purchase listener and flow methods all report through it.
     */
    enum class SolnoriaBillingResult {
        OK,
        /**
         * Operation could not be completed due to some network issue.
         */
        NETWORK_ERROR,
        /**
         * Operation could not be completed due to a purchase item problem.
         */
        PURCHASE_ERROR,
        /**
         * Operation could not be completed due to unknown issues ¯\_(ツ)_/¯
         */
        GENERAL_ERROR,
        USER_CANCELLED,
        NOT_SUPPORTED,
        VERIFICATION_FAILED,
        VERIFICATION_ERROR_CANNOT_REGISTER_TO_USER,
        VERIFICATION_ERROR,
        NO_SKUS_AVAILABLE,
        ITEM_ALREADY_OWNED;

        companion object {
            /**
             * Several Play codes collapse into one value: SERVICE_DISCONNECTED and
             * SERVICE_UNAVAILABLE both map to NETWORK_ERROR. Any code not listed here, including
             * codes added later, maps to GENERAL_ERROR.
             */
            fun fromBillingResponseCode(result: Int): SolnoriaBillingResult = when (result) {
                BillingClient.BillingResponseCode.OK -> OK
                BillingClient.BillingResponseCode.NETWORK_ERROR -> NETWORK_ERROR
                BillingClient.BillingResponseCode.USER_CANCELED -> USER_CANCELLED
                BillingClient.BillingResponseCode.ERROR -> GENERAL_ERROR
                BillingClient.BillingResponseCode.DEVELOPER_ERROR -> GENERAL_ERROR
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> ITEM_ALREADY_OWNED
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> NOT_SUPPORTED
                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> NOT_SUPPORTED
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> NETWORK_ERROR
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> NETWORK_ERROR
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> PURCHASE_ERROR
                BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> PURCHASE_ERROR
                else -> GENERAL_ERROR
            }
        }
    }

    /**
     * SUCCESS requires both RegisterPurchaseResult.OK from the backend and a Success from the
     * feature-info refresh. Every other path ends in one of the other values.
     */
    enum class RestoreResult {
        SUCCESS,
        NO_PURCHASES_FOUND,
        GENERAL_ERROR,
        VALIDATION_FAILED,
        VALIDATION_ERROR_CANNOT_REGISTER_TO_USER,
        VALIDATION_ERROR,
        USER_DATA_REFRESH_FAILED
    }

    /**
     * Each value other than SUCCESS names the first check that stopped initialization, so a caller
     * can tell why no purchase can be offered.
     */
    enum class InitResult {
        SUCCESS,
        CLIENT_NOT_READY,
        NO_SKUS_AVAILABLE,
        SUBSCRIPTION_NOT_SUPPORTED,
        /**
         * The user already has an active subscription, so no new purchase is offered.
         */
        USER_ALREADY_HAS_ACTIVE_SUBSCRIPTION
    }

    /**
     * Checks the feature info before connecting. It then connects or reconnects, waits for setup,
     * checks subscription support and caches the SKU details. Returning SUCCESS means
     * launchBillingFlowAndAwait has SKUs to offer.
     */
    suspend fun initialize(featureInfo: FeatureInfo): InitResult {
        logger.information(TAG, "Starting Billing Client initialization flow")
        logger.debugW(TAG, "Using FeatureInfo: $featureInfo")

        billingClientSetupFinishedResult = CompletableDeferred()

        val skuIds = featureInfo.skusAvailableForIap
        if (skuIds.isEmpty()) {
            logger.warning(TAG, "No SKUs available for purchase - aborting")
            return InitResult.NO_SKUS_AVAILABLE
        }

        // The order of checks matters here. A user with an active subscription but no SKUs gets
        // NO_SKUS_AVAILABLE, because that check comes first.
        if (featureInfo.hasActiveSubscription) {
            logger.warning(TAG, "User already has an active subscription - aborting")
            return InitResult.USER_ALREADY_HAS_ACTIVE_SUBSCRIPTION
        }

        // A CLOSED client cannot be reconnected, so a new one is created and connected instead.
        val connState = billingClient.connectionState
        logger.debug(TAG,"connState = $connState")
        if (connState == BillingClient.ConnectionState.CLOSED) {
            billingClient = initializeBillingClient(context,true)
        } else {
            /* this will also be executed for CONNECTING state */
            billingClient.startConnection(billingClientStateListener)
        }

        // Suspends until onBillingSetupFinished completes the deferred installed above. Any setup
        // code other than OK gives CLIENT_NOT_READY.
        when (billingClientSetupFinishedResult.await()) {
            SolnoriaBillingResult.OK -> {
                // This is OK and should proceed to other following steps
            }

            else -> {
                logger.warning(TAG, "Client not ready - aborting")
                return InitResult.CLIENT_NOT_READY
            }
        }

        if (!isSubscriptionSupported()) {
            logger.warning(TAG, "Subscription not supported - aborting")
            return InitResult.SUBSCRIPTION_NOT_SUPPORTED
        }

        val skuDetails = initSkuDetails(skuIds) ?: return InitResult.NO_SKUS_AVAILABLE

        fetchedSkuDetails = skuDetails

        return InitResult.SUCCESS
    }

    /**
     * Turns a SKU detail query into a non-empty list, or into null when the query fails or returns
     * nothing. Both callers rely on that: neither handles an empty list as success.
     */
    private suspend fun initSkuDetails(supportedSkus: List<String>): List<SkuDetails>? {
        val result = querySkuDetails(supportedSkus)

        val skuDetails = if (result.solnoriaBillingResult != SolnoriaBillingResult.OK) {
            logger.warning(TAG, "Could not fetch details about the SKUs - aborting")
            null
        } else if (result.skuDetails.isEmpty()) {
            logger.warning(TAG, "SKU details fetched from Google Play was empty")
            null
        } else {
            val skuDetailsList = result.skuDetails
            val skuDetailsString =
                skuDetailsList.joinToString(separator = " | ") { it.toString() }
            // Locale.ROOT keeps the formatting independent of the device locale. The list is
            // joined with " | " so all SKUs fit in one log entry.
            logger.debug(
                TAG, "%s:\n%s".format(Locale.ROOT, "SkuDetails received", skuDetailsString)
            )

            skuDetailsList
        }
        return skuDetails
    }

    /**
     * Has the same connection and support checks as initialize(featureInfo), but fetches no SKU
     * details. After it, getPriceOfInitializedSkuOrNull still returns whatever an earlier fetch
     * cached.
     */
    suspend fun initialize(): InitResult {
        logger.information(TAG, "Starting Billing Client initialization flow")

        billingClientSetupFinishedResult = CompletableDeferred<SolnoriaBillingResult>()

        // A CLOSED client cannot be reconnected, so a new one is created and connected instead.
        if (billingClient.connectionState == BillingClient.ConnectionState.CLOSED) {
            billingClient = initializeBillingClient(context,true)
        } else {
            /* this will also be executed for CONNECTING state */
            billingClient.startConnection(billingClientStateListener)
        }

        when (billingClientSetupFinishedResult.await()) {
            SolnoriaBillingResult.OK -> {
                // This is OK and should proceed to other following steps
            }

            else -> {
                logger.warning(TAG, "Client not ready - aborting")
                return InitResult.CLIENT_NOT_READY
            }
        }

        if (!isSubscriptionSupported()) {
            logger.warning(TAG, "Subscription not supported - aborting")
            return InitResult.SUBSCRIPTION_NOT_SUPPORTED
        }

        return InitResult.SUCCESS
    }

    // Builds a new client bound to this manager's purchase listener and optionally starts connecting it.
    private fun initializeBillingClient(
        context: Context,
        shouldStartConnection: Boolean = true
    ): BillingClient {
        // Every client built here shares this manager's purchaseUpdatedListener, so purchase
        // updates from a replacement client reach the same handling code.
        val billingClient = BillingClient.newBuilder(context)
            .setListener(purchaseUpdatedListener)
            .enablePendingPurchases()
            .build()
        // Passing true is used when replacing a CLOSED client. The caller then awaits
        // billingClientSetupFinishedResult, which this connection completes.
        if (shouldStartConnection) {
            billingClient.startConnection(billingClientStateListener)
        }
        return billingClient
    }

    /**
     * Accepts exactly one SKU. For example, ["a"] returns "a", while [] and ["a", "b"] both return
     * null and are logged.
     */
    private fun firstAvailableSkuOrNull(skus: List<String>): String? {
        return when {
            skus.isEmpty() -> {
                logger.information(TAG, "No SKUs found for purchase")
                null
            }

            skus.size > 1 -> {
                logger.information(TAG, "Too many SKUs found for purchase")
                null
            }

            else -> {
                skus.first()
            }
        }
    }
}

/**
 * Formats a BillingResult for the logs as its numeric response code followed by Play's debug
 * message.
 */
internal fun BillingResult.toLogString() =
    "ResponseCode = $responseCode, debug message = $debugMessage"
