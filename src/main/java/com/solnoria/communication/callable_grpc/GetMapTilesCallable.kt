/*
 * Streams map tiles from the trip service's GetTile RPC to an observer on the Android main thread,
 * while the calling thread blocks until the stream ends. executeCall builds a fresh
 * PublishSubject, subscribes responseObserver to it through observeOn, starts the call and waits
 * on a latch. The gRPC observer pushes each tile and the completion into the subject, and routes
 * errors through handleError. Any callableException still set after the latch opens is rethrown.
 */
package com.solnoria.communication.callable_grpc

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.grpc_stubs.TripServiceGrpc
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.logging.Logger
import io.grpc.ManagedChannel
import io.grpc.stub.StreamObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.CountDownLatch

private val TAG = "SolnoriaComm" + GetMapTilesCallable::class.simpleName

class GetMapTilesCallable(private val requestDto: TripServiceOuterClass.GetTileRequestDto,
                          private val responseObserver: Observer<TripServiceOuterClass.GetTileResponseDto>,
                          backoffStrategy: BackoffStrategy, managedChannel: ManagedChannel,
                          logger: Logger, authTokenManager: ServerCommunicationManager.AuthTokenManager) :
    BaseAsyncStreamGrpcCallable<TripServiceOuterClass.GetTileResponseDto>(backoffStrategy, managedChannel, logger, authTokenManager) {

    /**
     * Volatile because it is reassigned on each call and counted down from gRPC callback threads.
     */
    @Volatile
    private lateinit var countDownLatch: CountDownLatch

    private lateinit var responseSubject: PublishSubject<TripServiceOuterClass.GetTileResponseDto>

    @Throws(Exception::class)
    override fun executeCall() {
        // Reset so that a failure from a previous execution is not rethrown now.
        callableException = null

        countDownLatch = CountDownLatch(1)

        // Each execution creates a new subject, and responseObserver is subscribed to it again, so
        // each run has its own stream.
        responseSubject = PublishSubject.create()
        responseSubject.observeOn(AndroidSchedulers.mainThread(), true)
            .subscribe(responseObserver)

        val stub = TripServiceGrpc.newStub(managedChannel)
        val accessToken = authTokenManager.ensureFreshTokensSync()

        if(!accessToken.isNullOrEmpty()) {
            stub.withCallCredentials(BearerToken(accessToken))
                .getTile(requestDto, getResponseObserver())
        }
        else {
            stub.getTile(requestDto, getResponseObserver())
        }

        // Only onError and onCompleted count down, so individual tiles never release the wait.
        countDownLatch.await()

        if(callableException != null) {
            throw callableException!!
        }
    }

    override fun getResponseObserver(): StreamObserver<TripServiceOuterClass.GetTileResponseDto> {
        return object : StreamObserver<TripServiceOuterClass.GetTileResponseDto> {
            override fun onNext(value: TripServiceOuterClass.GetTileResponseDto) {
                responseSubject.onNext(value)
            }

            override fun onError(t: Throwable) {
                // Errors go through responseSubject, so they reach responseObserver on the main
                // thread after any tiles already queued.
                handleError(t, responseSubject)
                countDownLatch.countDown()
            }

            override fun onCompleted() {
                logger.information(TAG, "GetTile RPC was successful")
                responseSubject.onComplete() // Notify the subscriber that the stream has ended.
                countDownLatch.countDown()
            }
        }
    }
}
