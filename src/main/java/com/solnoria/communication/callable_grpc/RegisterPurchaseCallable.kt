/*
 * Sends one RegisterPurchase request over gRPC and reports the reply as a RegisterPurchaseResult
 * on the given PublishSubject. executeCall builds an asynchronous stub and adds a bearer token
 * when one exists. It then starts the call and blocks on a latch. The response observer maps each
 * reply, and its onError or onCompleted releases the latch so that executeCall can return or
 * rethrow.
 */
package com.solnoria.communication.callable_grpc

import com.solnoria.communication.RegisterPurchaseResult
import com.solnoria.communication.ServerCommunicationManager.AuthTokenManager
import com.solnoria.communication.grpc_stubs.FeatureServiceGrpc
import com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass
import com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseRequestDto
import com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseResponseDto
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.logging.Logger
import io.grpc.ManagedChannel
import io.grpc.stub.StreamObserver
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class RegisterPurchaseCallable(
    private val registerPurchaseDto: RegisterPurchaseRequestDto,
    private val responseEmitter: PublishSubject<RegisterPurchaseResult>,
    backoffStrategy: BackoffStrategy,
    managedChannel: ManagedChannel,
    logger: Logger,
    authTokenManager: AuthTokenManager
) : BaseAsyncStreamGrpcCallable<RegisterPurchaseResponseDto>(
    backoffStrategy,
    managedChannel,
    logger,
    authTokenManager
) {

    // Blocks executeCall until the asynchronous call has finished or failed
    @Volatile
    private lateinit var countDownLatch: CountDownLatch

    override fun executeCall() {
        // Cleared first so that an exception left from an earlier run of this callable is not
        // rethrown once this call finishes.
        callableException = null
        // A latch cannot be reset, so each run gets a new one with count 1; the field is volatile
        // because the observer counts it down from another thread.
        countDownLatch = CountDownLatch(1)

        // If no reply arrives within 8 seconds, gRPC ends the call through onError, which lets the
        // untimed await below return.
        var stub = FeatureServiceGrpc
            .newStub(managedChannel)
            .withDeadlineAfter(8, TimeUnit.SECONDS)

        val token = authTokenManager.ensureFreshTokensSync()

        // With a null or empty token the request goes out without call credentials.
        if (!token.isNullOrEmpty()) {
            stub = stub.withCallCredentials(BearerToken(token))
        }

        stub.registerPurchase(registerPurchaseDto, getResponseObserver())
        // Only onError and onCompleted count down; onNext alone never releases this wait.
        countDownLatch.await()

        if (callableException != null) {
            throw callableException!!
        }
    }

    override fun getResponseObserver(): StreamObserver<RegisterPurchaseResponseDto> =
        object : StreamObserver<RegisterPurchaseResponseDto> {

            override fun onNext(value: RegisterPurchaseResponseDto) {
                propagateSingleResult(
                    responseEmitter,
                    when (value.result) {
                        // Undefined, unrecognized and null results all map to UNKNOWN_ERROR, while
                        // each other server value has its own client value.
                        FeatureServiceOuterClass.RegisterPurchaseResult.RegisterPurchaseResultUndefined, FeatureServiceOuterClass.RegisterPurchaseResult.UNRECOGNIZED, null -> RegisterPurchaseResult.UNKNOWN_ERROR
                        FeatureServiceOuterClass.RegisterPurchaseResult.RegisterPurchaseResultOk -> RegisterPurchaseResult.OK
                        FeatureServiceOuterClass.RegisterPurchaseResult.RegisterPurchaseResultFailed -> RegisterPurchaseResult.FAILED
                        FeatureServiceOuterClass.RegisterPurchaseResult.RegisterPurchaseResultFailedCouldNotRegisterPurchaseToUser -> RegisterPurchaseResult.FAILED_REGISTERING_PURCHASE_TO_USER
                    }
                )
            }

            override fun onError(t: Throwable) {
                // Runs before the latch is released, so executeCall wakes only after the error has
                // been passed to handleError.
                handleError(t, responseEmitter)
                countDownLatch.countDown()
            }

            override fun onCompleted() {
                logger.information(TAG, "RegisterPurchase RPC was successful")
                countDownLatch.countDown()
            }
        }
}

private const val TAG = "SolnoriaCommRegisterPurchaseCallable"
