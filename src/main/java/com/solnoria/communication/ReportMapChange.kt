/*
 * Builds the request and submits a retrying gRPC call whose success and error handlers resume this
 * coroutine, then ties coroutine cancellation to that task; the call returns Unit or throws
 * whatever the error handler receives.
 */
package com.solnoria.communication

import com.solnoria.communication.callable_grpc.ReportMapChangeCallable
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass
import com.solnoria.communication.retry_grpc_executor.RetryGrpcFutureTask
import com.solnoria.communication.utility.BackoffStrategy
import kotlinx.coroutines.suspendCancellableCoroutine

// Suspends until the retried call finishes; cancelling the coroutine cancels the submitted task.
internal suspend fun ServerCommunicationManager.reportMapChange(
    builder: TripServiceOuterClass.ReportMapChangeRequestDto.Builder
) {
    suspendCancellableCoroutine<Unit> { continuation ->
        val requestDto = builder.build()
        // If tripChannel is null, the !! throws here before any task is submitted, and the
        // exception reaches the caller.
        val runTask = retryGrpcExecutor.submit(
            ReportMapChangeCallable(
                requestDto,
                ReportMapChangeSuccessHandler(continuation),
                ReportMapChangeErrorHandler(continuation),
                BackoffStrategy(5),
                tripChannel!!,
                logger,
                authTokenManager
            )
        ) as RetryGrpcFutureTask<Void>
        // If the coroutine was already cancelled by this point, the handler runs at once and
        // cancels the task that was just submitted.
        continuation.invokeOnCancellation(
            ReportMapChangeCancelHandler(runTask, this)
        )
    }
}
