/*
 * Runs the StopTrip RPC through an asynchronous gRPC stub with a 20-second deadline and blocks the
 * caller until a callback arrives. executeCall resets the stored failure and the latch on each
 * attempt, starts the call and waits. The observer logs the reply, forwards only completion to the
 * Rx observer, records errors in callableException and opens the latch. A recorded error is
 * rethrown from executeCall.
 */
package com.solnoria.communication.callable_grpc

import com.google.protobuf.Empty
import com.solnoria.communication.grpc_stubs.TripServiceGrpc
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.communication_types.dto.StopTripDtoOuterClass.StopTripDto
import com.solnoria.logging.Logger
import com.solnoria.utility.ExceptionFormatter
import io.grpc.ManagedChannel
import io.grpc.stub.StreamObserver
import io.reactivex.Observer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class StopTripCallable(
    backoffStrategy: BackoffStrategy,
    managedChannel: ManagedChannel,
    logger: Logger,
    private val stopTripDto: StopTripDto,
    private val stopTripResponseObserver: Observer<Empty>
) : BaseAsyncGrpcCallable<Empty>(
    backoffStrategy,
    managedChannel,
    logger
) {
    companion object{
        private val TAG = "SolnoriaComm" + StopTripCallable::class.simpleName
    }

    @Volatile
    private lateinit var countDownLatch: CountDownLatch

    override fun executeCall() {
        // Clearing first keeps a failure from an earlier attempt from being rethrown after a later
        // success.
        callableException = null
        countDownLatch = CountDownLatch(1)
        val tripServiceStub = TripServiceGrpc.newStub(managedChannel).withDeadlineAfter(20L, TimeUnit.SECONDS)
        tripServiceStub.stopTrip(stopTripDto, getResponseObserver())
        // Block until the asynchronous call has answered, failed or completed; the 20-second
        // deadline ends a call the server leaves unanswered through onError.
        countDownLatch.await()
        callableException?.let {
            throw it
        }
    }

    override fun getResponseObserver(): StreamObserver<Empty> {
        return object : StreamObserver<Empty> {
            /**
             * The Empty reply is only logged and is not passed to stopTripResponseObserver; this
             * callback alone is enough to open the single-count latch.
             */
            override fun onNext(value: Empty) {
                logger.information(TAG, "Successfully stopped trip")
                countDownLatch.countDown()
            }

            override fun onError(t: Throwable) {
                val exception = t as Exception
                val exceptionAsString = ExceptionFormatter.formatExceptionAsString(exception)
                logger.error(TAG, java.lang.String.format("StopTrip RPC called failed: %s", exceptionAsString))
                // Stored before countDown, so the waiting thread reads it only after await returns
                // and sees the exception.
                callableException = exception
                countDownLatch.countDown()
            }

            override fun onCompleted() {
                logger.information(TAG, "StopTrip RPC completed")
                stopTripResponseObserver.onComplete()
                countDownLatch.countDown()
            }
        }
    }
}
