/*
 * Verifies a purchase through the server by turning a callback-style gRPC registration into a
 * suspend call. verifyPurchase needs a current access token; it subscribes to a subject, hands
 * that subject to registerPurchase, then suspends until the first result or a ten-second timeout
 * fills a CompletableDeferred. Errors and timeouts become UNKNOWN_ERROR.
 */
package com.solnoria.billing

import com.solnoria.communication.RegisterPurchaseResult
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.retry_grpc_executor.RetryGrpcFutureTask
import com.solnoria.logging.Logger
import com.solnoria.user.repository.AuthRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableDeferred

class GrpcPurchaseVerifier(
    private val serverCommunicationManager: ServerCommunicationManager,
    private val authRepository: AuthRepository,
    private val logger: Logger
    ) : PurchaseVerifier {
    override suspend fun verifyPurchase(
        token: String,
        orderId: String,
        sku: String
    ): RegisterPurchaseResult {

        logger.information(TAG, "performing verification of purchase")

        authRepository.currentAuth?.accessToken?.let {
            val result = CompletableDeferred<RegisterPurchaseResult>()
            // Declared before subscribing so the error handler can cancel the request; it stays
            // null until registerPurchase returns.
            var task: RetryGrpcFutureTask<*>? = null
            val responseEmitter = PublishSubject.create<RegisterPurchaseResult>()

            // Subscribing before registerPurchase starts means no early item is lost, since a
            // PublishSubject does not replay items to later subscribers.
            responseEmitter
                .timeout(10, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribeBy(
                    onNext = {
                        logger.debug(TAG, "Verification of purchase complete - propagating success")
                        result.complete(it)
                    }, onError = {
                    val taskCancellationResult = task?.cancel(true)
                    val registrationResult = RegisterPurchaseResult.UNKNOWN_ERROR
                    logger.warning(TAG, "Received error: ${it.message} - task cancellation result: $taskCancellationResult - " +
                            "propagating $registrationResult")
                    result.complete(registrationResult)
                    }
                )
            task = serverCommunicationManager.registerPurchase(responseEmitter, token, orderId, sku)

            // A CompletableDeferred completes only once, so a timeout error after a success leaves
            // the result unchanged.
            return result.await()
        } ?: run {
            val registrationResult = RegisterPurchaseResult.UNKNOWN_ERROR
            logger.warning(TAG, "No access token available for verifying purchase - responding with $registrationResult")
            return registrationResult
        }

    }
}
