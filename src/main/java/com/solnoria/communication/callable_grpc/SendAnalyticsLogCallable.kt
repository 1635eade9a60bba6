/*
 * Sends one app analytics log over a blocking gRPC stub and reduces the server's result code to a
 * Boolean for onSuccess. A completed RPC is logged as successful even when the result is not OK.
 * Only exceptions reach handleCallError and onError. As in the other callables, callableException
 * is cleared first and rethrown at the end if set.
 */
package com.solnoria.communication.callable_grpc

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.grpc_stubs.LoggerServiceGrpc
import com.solnoria.communication.grpc_stubs.LoggerServiceOuterClass.AppAnalyticsRequestDto
import com.solnoria.communication.grpc_stubs.LoggerServiceOuterClass.AppAnalyticsResponseDto
import com.solnoria.communication.grpc_stubs.LoggerServiceOuterClass.AppAnalyticsResult
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.logging.Logger
import io.grpc.ManagedChannel
import java.util.concurrent.TimeUnit

/**
 * Sends an app analytics log to the server
 * Passes whether the server reported an OK result to the passed [onSuccess] lambda
 * if successful, and an instance of [Exception] to the passed [onError] lambda if unsuccessful
 */
internal class SendAnalyticsLogCallable(
    private val request: AppAnalyticsRequestDto,
    private val onSuccess: (Boolean) -> Unit,
    private val onError: (Exception) -> Unit,
    backoffStrategy: BackoffStrategy,
    managedChannel: ManagedChannel,
    logger: Logger,
    authTokenManager: ServerCommunicationManager.AuthTokenManager
) : BaseAsyncGrpcCallable<AppAnalyticsResponseDto>(backoffStrategy, managedChannel, logger, authTokenManager) {
    override fun executeCall() {
        callableException = null
        val stub = LoggerServiceGrpc.newBlockingStub(managedChannel)
            .withDeadlineAfter(20L, TimeUnit.SECONDS)
        try {
            val status = stub.logAppAnalystics(request)
            // The when is exhaustive over the enum, so adding a result value breaks compilation
            // here. UNRECOGNIZED is what protobuf yields for a number this client does not know,
            // such as a code from a newer server, and it maps to false.
            val success = when (status.result) {
                AppAnalyticsResult.AppAnalyticsResultOk -> true
                AppAnalyticsResult.AppAnalyticsResultUndefined, AppAnalyticsResult.UNRECOGNIZED -> false
            }
            // The success line is logged before onSuccess runs, so an exception from the callback
            // still leaves it in the log while going to the error path.
            logger.information(TAG, "LogAppAnalytics RPC was successful")
            onSuccess(success)
        } catch (e: Exception) {
            handleCallError(e)?.also(onError)
        }
        callableException?.also { throw it }
    }

    companion object {
        private val TAG = "SolnoriaComm" + SendAnalyticsLogCallable::class.simpleName
    }
}
