/*
 * Reports one map change over a blocking gRPC stub and signals success without passing on the
 * server's response. executeCall clears callableException, calls reportMapChange with a 20-second
 * deadline and then invokes onSuccess. Any exception goes through handleCallError, which yields an
 * exception for onError or null, and a non-null callableException is rethrown at the end.
 */
package com.solnoria.communication.callable_grpc

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.grpc_stubs.TripServiceGrpc
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.ReportMapChangeRequestDto
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.ReportMapChangeResponseDto
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.logging.Logger
import io.grpc.ManagedChannel
import java.util.concurrent.TimeUnit

/**
 * This tag is top-level and private to this file, and it evaluates to
 * "SolnoriaCommReportMapChangeCallable".
 */
private val TAG = "SolnoriaComm" + ReportMapChangeCallable::class.simpleName

/**
 * Reports a map change to the server
 * Invokes the passed [onSuccess] lambda if successful, and passes an instance
 * of [Exception] to the passed [onError] lambda if unsuccessful
 */
internal class ReportMapChangeCallable(
    private val request: ReportMapChangeRequestDto,
    private val onSuccess: () -> Unit,
    private val onError: (Exception) -> Unit,
    backoffStrategy: BackoffStrategy,
    managedChannel: ManagedChannel,
    logger: Logger,
    authTokenManager: ServerCommunicationManager.AuthTokenManager
) : BaseAsyncGrpcCallable<ReportMapChangeResponseDto>(backoffStrategy, managedChannel, logger, authTokenManager) {
    override fun executeCall() {
        callableException = null
        val stub = TripServiceGrpc.newBlockingStub(managedChannel)
            .withDeadlineAfter(20L, TimeUnit.SECONDS)
        try {
            // The response is discarded, so reaching the next line only means the RPC returned
            // without throwing.
            stub.reportMapChange(request)
            onSuccess()
            logger.information(TAG, "ReportMapChange RPC was successful")
        } catch (e: Exception) {
            handleCallError(e)?.also(onError)
        }
        callableException?.also { throw it }
    }
}
