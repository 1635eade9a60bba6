/*
 * Sends one car diagnostic registration over a blocking gRPC stub and routes the outcome to
 * callbacks. executeCall clears callableException, then makes the call with a 20-second deadline
 * and hands the response to onSuccess. On any exception, handleCallError returns either an
 * exception for onError or null. After that, executeCall throws whatever callableException holds.
 */
package com.solnoria.communication.callable_grpc

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.grpc_stubs.CarDiagnosticServiceGrpc
import com.solnoria.communication.grpc_stubs.CarDiagnosticsService.RegisterCarDiagnosticDataRequestDto
import com.solnoria.communication.grpc_stubs.CarDiagnosticsService.RegisterCarDiagnosticDataResponseDto
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.logging.Logger
import io.grpc.ManagedChannel
import java.util.concurrent.TimeUnit

/**
 * Sends a car diagnostic data request to the server
 * Passes the response to the passed [onSuccess] lambda if successful, and an instance
 * of [Exception] to the passed [onError] lambda if unsuccessful
 */
internal class RegisterCarDiagnosticDataCallable(
    private val carDiagnosticDataRequestDto: RegisterCarDiagnosticDataRequestDto,
    private val onSuccess: (RegisterCarDiagnosticDataResponseDto) -> Unit,
    private val onError: (Exception) -> Unit,
    backoffStrategy: BackoffStrategy,
    managedChannel: ManagedChannel,
    logger: Logger,
    authTokenManager: ServerCommunicationManager.AuthTokenManager
) : BaseAsyncGrpcCallable<RegisterCarDiagnosticDataResponseDto>(backoffStrategy, managedChannel, logger, authTokenManager) {
    override fun executeCall() {
        callableException = null
        // A new stub is built on each run because withDeadlineAfter fixes the deadline when it is
        // called, so reusing one stub would give a later run a shortened or expired deadline.
        val stub = CarDiagnosticServiceGrpc.newBlockingStub(managedChannel)
            .withDeadlineAfter(20L, TimeUnit.SECONDS)
        try {
            // If onSuccess itself throws, the catch below handles it like a failed RPC and the
            // success line is not logged.
            onSuccess(stub.registerCarDiagnosticData(carDiagnosticDataRequestDto))
            logger.information(TAG, "registerCarDiagnosticData RPC was successful")
        } catch (e: Exception) {
            handleCallError(e)?.also(onError)
        }
        callableException?.also { throw it }
    }

    companion object {
        private val TAG = "SolnoriaComm" + RegisterCarDiagnosticDataCallable::class.simpleName
    }
}
