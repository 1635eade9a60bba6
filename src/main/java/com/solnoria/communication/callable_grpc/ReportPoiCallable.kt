/*
 * Reports one point of interest over a blocking gRPC stub and passes the server's response to
 * onSuccess. The flow matches the other callables: clear callableException, call with a 20-second
 * deadline, and send exceptions through handleCallError to onError. At the end, whatever
 * callableException holds is rethrown.
 */
package com.solnoria.communication.callable_grpc

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.grpc_stubs.TripServiceGrpc
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.ReportPoiRequestDto
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.ReportPoiResponseDto
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.logging.Logger
import io.grpc.ManagedChannel
import java.util.concurrent.TimeUnit

/**
 * Reports a point of interest to the server
 * Passes the response to the passed [onSuccess] lambda if successful, and an instance
 * of [Exception] to the passed [onError] lambda if unsuccessful
 */
internal class ReportPoiCallable(
    private val reportRequest: ReportPoiRequestDto,
    private val onSuccess: (ReportPoiResponseDto) -> Unit,
    private val onError: (Exception) -> Unit,
    backoffStrategy: BackoffStrategy,
    managedChannel: ManagedChannel,
    logger: Logger,
    authTokenManager: ServerCommunicationManager.AuthTokenManager
) : BaseAsyncGrpcCallable<ReportPoiResponseDto>(backoffStrategy, managedChannel, logger, authTokenManager) {
    override fun executeCall() {
        callableException = null
        // The call blocks the calling thread for at most 20 seconds, and a missed deadline
        // surfaces as an exception in the catch below.
        val stub = TripServiceGrpc.newBlockingStub(managedChannel)
            .withDeadlineAfter(20L, TimeUnit.SECONDS)
        try {
            onSuccess(stub.reportPoi(reportRequest))
            logger.information(TAG, "ReportPoi RPC was successful")
        } catch (e: Exception) {
            handleCallError(e)?.also(onError)
        }
        // callableException is cleared at the top of executeCall, so only a value stored during
        // this run is thrown here.
        callableException?.also { throw it }
    }

    companion object {
        private val TAG = "SolnoriaComm" + ReportPoiCallable::class.simpleName
    }
}
