/*
 * Makes one blocking ValidateVoucher request with a 20-second deadline and passes the converted
 * response to onSuccess. Any exception goes to handleCallError, and onError runs only if that
 * returns an exception. If callableException is set afterwards, it is rethrown; unlike the
 * app-installation call, there is no channel-shutdown check.
 */
package com.solnoria.communication.callable_grpc

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.VoucherResponse
import com.solnoria.communication.grpc_stubs.SubscriptionServiceGrpc
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.ValidateVoucherRequest
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.ValidateVoucherResponse
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.logging.Logger

import io.grpc.ManagedChannel

import java.util.concurrent.TimeUnit

class ValidateVoucherCallable(
    private val request: ValidateVoucherRequest,
    private val onSuccess: (VoucherResponse?) -> Unit,
    private val onError: (Exception) -> Unit,
    backoffStrategy: BackoffStrategy,
    managedChannel: ManagedChannel,
    logger: Logger,
    authTokenManager: ServerCommunicationManager.AuthTokenManager
) : BaseAsyncGrpcCallable<ValidateVoucherResponse>(
    backoffStrategy,
    managedChannel,
    logger,
    authTokenManager
) {

    override fun executeCall() {
        callableException = null

        val stub = SubscriptionServiceGrpc.newBlockingStub(managedChannel)
            .withDeadlineAfter(20, TimeUnit.SECONDS)

        try {
            val response = stub.validateVoucher(request)
            // This call sits inside the try block, so a failure in onSuccess is handled like an
            // RPC failure.
            onSuccess(VoucherResponse.fromDto(response))
            // TAG here is the file-level value declared below the class.
            logger.information(TAG, "ValidateVoucher RPC was successful")

        } catch (e: Exception) {
            handleCallError(e)?.let { onError(it) }
        }

        if (callableException != null) {
            throw callableException!!
        }
    }
}

/**
 * Evaluates to "SolnoriaCommValidateVoucherCallable".
 */
private val TAG = "SolnoriaComm" + ValidateVoucherCallable::class.simpleName
