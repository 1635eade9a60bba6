/*
 * Runs the CanUserObtainDeviceKeyForDevice RPC on the feature service and makes its asynchronous
 * stream behave like a blocking call. executeCall sends the request, with a bearer token when one
 * is available. It then waits on a latch that only the stream's onError or onCompleted opens. Each
 * onNext passes the response's canObtainDeviceKey flag to the Boolean observer. Errors reach the
 * same observer through handleError, and any callableException left set is rethrown to whoever
 * called executeCall.
 */
package com.solnoria.communication.callable_grpc

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.grpc_stubs.FeatureServiceGrpc
import com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.logging.Logger
import io.grpc.ManagedChannel
import io.grpc.stub.StreamObserver
import io.reactivex.rxjava3.core.Observer
import java.util.concurrent.CountDownLatch

private val TAG = "SolnoriaComm" + CanUserObtainDeviceKeyForDeviceCallable::class.simpleName!!

/**
 * This class handles validating if a user can obtain a device key for a new device and will report status/response/errors back to the caller.
 */
class CanUserObtainDeviceKeyForDeviceCallable(
    private val request: FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceRequestDto,
    private val canUserObtainDeviceKeyForDeviceObserver: Observer<Boolean>,
    backoffStrategy: BackoffStrategy,
    managedChannel: ManagedChannel,
    logger: Logger,
    authTokenManager: ServerCommunicationManager.AuthTokenManager
    ) : BaseAsyncStreamGrpcCallable<FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceResponseDto>(backoffStrategy, managedChannel, logger, authTokenManager) {

    @Volatile
    private lateinit var countdownLatch : CountDownLatch

    @Throws(Exception::class)
    override fun executeCall() {
        // Clears an exception from an earlier run so that this run does not rethrow it.
        callableException = null
        countdownLatch = CountDownLatch(1)

        val stub = FeatureServiceGrpc.newStub(managedChannel)
        val accessToken = authTokenManager.ensureFreshTokensSync()

        // A null or empty token sends the request without call credentials.
        if(!accessToken.isNullOrEmpty()) {
            stub.withCallCredentials(BearerToken(accessToken)).canUserObtainDeviceKeyForDevice(request, getResponseObserver())
        }
        else {
            stub.canUserObtainDeviceKeyForDevice(request, getResponseObserver())
        }

        // No deadline is set on this stub, so this returns only once onError or onCompleted runs.
        countdownLatch.await()

        if(callableException != null) {
            throw callableException!!
        }
    }

    override fun getResponseObserver(): StreamObserver<FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceResponseDto> {
        return object : StreamObserver<FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceResponseDto> {
            override fun onNext(value: FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceResponseDto) {
                propagateSingleResult(canUserObtainDeviceKeyForDeviceObserver, value.canObtainDeviceKey)
            }

            override fun onError(t: Throwable) {
                handleError(t, canUserObtainDeviceKeyForDeviceObserver)
                countdownLatch.countDown()
            }

            override fun onCompleted() {
                logger.information(TAG, "CanUserObtainDeviceKeyForDevice RPC was successful")
                countdownLatch.countDown()
            }
        }
    }
}
