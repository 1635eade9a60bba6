/*
 * Runs the StartTrip RPC through an asynchronous gRPC stub and blocks the calling thread until a
 * callback arrives, so the base class gets a synchronous call. executeCall clears the last failure
 * and makes a new latch before starting the call, then waits. The response observer forwards data
 * and completion to the Rx observer, stores any error in callableException and opens the latch.
 * After waking, executeCall rethrows a stored error.
 */
package com.solnoria.communication.callable_grpc

import com.solnoria.communication.grpc_stubs.TripServiceGrpc
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.communication_types.dto.InitialTripDataDtoOuterClass.InitialTripDataDto
import com.solnoria.communication_types.dto.StartTripDtoOuterClass.StartTripDto
import com.solnoria.logging.Logger
import com.solnoria.utility.ExceptionFormatter
import io.grpc.ManagedChannel
import io.grpc.stub.StreamObserver
import io.reactivex.Observer
import java.util.concurrent.CountDownLatch

class StartTripCallable(
    private val startTripResponseObserver: Observer<InitialTripDataDto>,
    backoffStrategy: BackoffStrategy,
    managedChannel: ManagedChannel,
    logger: Logger,
    private val startTripDto: StartTripDto
) : BaseAsyncGrpcCallable<InitialTripDataDto>(
    backoffStrategy,
    managedChannel,
    logger
) {

    companion object{
        private val TAG = "SolnoriaComm" + StartTripCallable::class.simpleName
    }

    /**
     * Volatile because it is written on the calling thread and read in gRPC callbacks that may run
     * on other threads.
     */
    @Volatile
    private lateinit var countDownLatch: CountDownLatch

    override fun executeCall() {
        callableException = null
        // A CountDownLatch cannot be reset, so each attempt needs a fresh one.
        countDownLatch = CountDownLatch(1)
        val tripServiceStub = TripServiceGrpc.newStub(managedChannel)
        tripServiceStub.startTrip(startTripDto, getResponseObserver())
        // Block until the asynchronous call has answered, failed or completed
        countDownLatch.await()
        callableException?.let { throw it }
    }

    override fun getResponseObserver(): StreamObserver<InitialTripDataDto> {
        return object : StreamObserver<InitialTripDataDto> {
            override fun onNext(value: InitialTripDataDto) {
                startTripResponseObserver.onNext(value)
                // With a count of one, the first onNext releases executeCall; the onCompleted that
                // follows counts down an already open latch and has no effect.
                countDownLatch.countDown()
            }

            override fun onError(t: Throwable) {
                val exception = t as Exception
                val exceptionAsString = ExceptionFormatter.formatExceptionAsString(exception)
                logger.error(TAG, java.lang.String.format("StartTrip RPC called failed: %s", exceptionAsString))
                callableException = exception
                countDownLatch.countDown()
            }

            override fun onCompleted() {
                logger.information(TAG, "StartTrip RPC completed")
                startTripResponseObserver.onComplete()
                countDownLatch.countDown()
            }
        }
    }
}
