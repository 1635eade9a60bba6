/*
 * Fetches notifications through the notification service's GetNotifications RPC, converts each
 * response with the supplied mapper and hands the result to an observer of type R. executeCall
 * blocks the calling thread on a latch that the stream's onError or onCompleted releases.
 * Afterwards it rethrows any callableException that is still set. Unlike the other stream
 * callables here, this stub carries a 20-second deadline.
 */
package com.solnoria.communication.callable_grpc

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.grpc_stubs.NotificationServiceGrpc
import com.solnoria.communication.grpc_stubs.NotificationServiceOuterClass
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.logging.Logger
import io.grpc.ManagedChannel
import io.grpc.stub.StreamObserver
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

private val TAG = "SolnoriaComm" + GetNotificationsCallable::class.simpleName!!

class GetNotificationsCallable<R : Any>(
    private val requestDto: NotificationServiceOuterClass.GetNotificationsRequestDto,
    private val responseObserver: Observer<R>,
    private val mapper: Function<NotificationServiceOuterClass.GetNotificationsResponseDto, R>,
    backoffStrategy: BackoffStrategy,
    managedChannel: ManagedChannel,
    logger: Logger,
    authTokenManager: ServerCommunicationManager.AuthTokenManager
) : BaseAsyncStreamGrpcCallable<NotificationServiceOuterClass.GetNotificationsResponseDto>(backoffStrategy, managedChannel, logger, authTokenManager) {
    /**
     * Volatile so that the gRPC callback threads which count down the latch see the one created in
     * executeCall.
     */
    @Volatile
    private lateinit var countDownLatch: CountDownLatch

    @Throws(Exception::class)
    override fun executeCall() {
        // Reset so that an exception kept from a previous run is not rethrown by this one.
        callableException = null
        countDownLatch = CountDownLatch(1)

        // withDeadlineAfter fixes the deadline when the stub is built, so time spent in
        // ensureFreshTokensSync below counts toward the 20 seconds.
        val stub = NotificationServiceGrpc.newStub(managedChannel).withDeadlineAfter(20L, TimeUnit.SECONDS)
        val accessToken = authTokenManager.ensureFreshTokensSync()

        if(!accessToken.isNullOrEmpty()) {
            stub.withCallCredentials(BearerToken(accessToken))
                .getNotifications(requestDto, getResponseObserver())
        }
        else {
            stub.getNotifications(requestDto, getResponseObserver())
        }

        // Waits for onError or onCompleted, making the async call behave synchronously; the
        // 20-second deadline ends a call the server leaves unanswered through onError.
        countDownLatch.await()

        if(callableException != null) {
            throw callableException!!
        }
    }

    override fun getResponseObserver() : StreamObserver<NotificationServiceOuterClass.GetNotificationsResponseDto> {
        return object : StreamObserver<NotificationServiceOuterClass.GetNotificationsResponseDto> {
            override fun onNext(value: NotificationServiceOuterClass.GetNotificationsResponseDto) {
                // Each response passes through mapper before it reaches responseObserver, and
                // onNext does not touch the latch.
                propagateSingleMappedResult(responseObserver, value, mapper)
            }

            override fun onError(t: Throwable) {
                handleError(t, responseObserver)
                countDownLatch.countDown()
            }

            override fun onCompleted() {
                logger.information(TAG, "GetNotifications RPC was successful")
                countDownLatch.countDown()
            }
        }
    }
}
