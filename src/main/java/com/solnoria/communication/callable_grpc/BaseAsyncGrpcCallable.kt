package com.solnoria.communication.callable_grpc

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.communication.utility.GrpcUtils
import com.solnoria.logging.Logger
import com.solnoria.utility.ExceptionFormatter
import io.grpc.ManagedChannel
import io.grpc.Status
import io.grpc.StatusRuntimeException
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Each call() checks the channel, waits out the backoff, runs executeCall and rethrows the
 * failures that escape it.
 */
abstract class BaseAsyncGrpcCallable<RequestT>(
    private val backoffStrategy: BackoffStrategy,
    val managedChannel: ManagedChannel,
    val logger: Logger,
    val authTokenManager: ServerCommunicationManager.AuthTokenManager,
) : Callable<Void?> {
    companion object {
        private val TAG = "SolnoriaComm" + BaseAsyncGrpcCallable::class.simpleName
    }

    /**
     * Volatile so a failure stored during executeCall is visible to any thread that reads it
     * afterwards.
     */
    @Volatile
    var callableException: Exception? = null

    /**
     * Property used for indicating whether the async call has been cancelled.
     *
     * It is initialized to false by default, indicating that the call has not been cancelled.
     */
    val isCancelled = AtomicBoolean(false)

    @Throws(InterruptedException::class)
    override fun call(): Void? {
        // A shut-down channel cannot carry the call, so subclasses are notified and no backoff or
        // request happens.
        if (managedChannel.isShutdown) {
            logger.information(TAG, "Stopping Callable due to managed channel being shutdown")
            onManagedChannelShutDown(GrpcUtils.CHANNEL_SHUTDOWN_STATUS)
            return null
        }
        val backoff = backoffStrategy.secondsBeforeRetry()
        // Zero means no wait; a backoff of 3 sleeps 3000 ms, and an interrupt surfaces as
        // InterruptedException.
        if (backoff != 0) {
            logger.information(TAG, String.format("Backoff: %s seconds until it will retry", backoff))
            Thread.sleep(backoff * 1000L)
        }
        try {
            executeCall()
            return null
        } catch (exception: Exception) {
            // Only failures that escape executeCall count toward the backoff; errors passed to
            // onError do not.
            backoffStrategy.transmissionFailed()
            throw exception
        }
    }

    fun cancel() {
        isCancelled.compareAndSet(false, true)
    }

    abstract fun executeCall()

    /**
     * Handles the exceptions thrown by server communication calls.
     * @param throwable The [Throwable] that was thrown by the call and caught by the class deriving from [BaseAsyncGrpcCallable]
     * @return The provided [throwable] as an [Exception] if it is not supposed to be raised to the [executeCall] function caller.
     * Returns null if the throwable should be raised to the [executeCall] function caller.
     */
    fun handleCallError(throwable: Throwable): Exception? {
        // Callers must pass an Exception; any other Throwable fails this cast.
        val exception = throwable as Exception
        val exceptionAsString = ExceptionFormatter.formatExceptionAsString(exception)
        // Exceptions that carry no gRPC status map to UNKNOWN, so they are returned to the
        // subclass.
        val grpcStatus = Status.fromThrowable(throwable).code
        // Transient codes are stored for rethrowing so the executor can retry; all other codes are
        // returned.
        when (grpcStatus) {
            /***** Cases that should add to callableException to make [call] throw the error up to [Executor] *****/
            Status.Code.OK,
            Status.Code.UNAVAILABLE,
            Status.Code.DEADLINE_EXCEEDED,
            -> {
                callableException = exception
                return null
            }

            /***** Cases that should NOT throw error to [Executor], return the exception so specific error handling can be done by the implementing classes *****/
            Status.Code.CANCELLED,
            Status.Code.UNKNOWN,
            Status.Code.INVALID_ARGUMENT,
            Status.Code.NOT_FOUND,
            Status.Code.ALREADY_EXISTS,
            Status.Code.PERMISSION_DENIED,
            Status.Code.RESOURCE_EXHAUSTED,
            Status.Code.FAILED_PRECONDITION,
            Status.Code.ABORTED,
            Status.Code.OUT_OF_RANGE,
            Status.Code.UNIMPLEMENTED,
            Status.Code.INTERNAL,
            Status.Code.DATA_LOSS,
            Status.Code.UNAUTHENTICATED,
            -> {
                logger.error(TAG, String.format("Error: %s", exceptionAsString))
                return exception
            }
        }
    }

    /**
     * Hook method for handling the shutdown of the managed channel.
     * Should be overridden in child classes if they need to act when the managed channel is shut down.
     *
     * @param status The [StatusRuntimeException] with which the class deriving from the [BaseAsyncGrpcCallable] wants to terminate the call.
     */
    open fun onManagedChannelShutDown(status: StatusRuntimeException) {}
}
