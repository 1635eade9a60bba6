/*
 * Cancellation handler for the map-change call: it cancels the retry task, then logs the
 * cancellation cause's message, which prints as null when no cause is given.
 */
package com.solnoria.communication

import com.solnoria.communication.retry_grpc_executor.RetryGrpcFutureTask

internal class ReportMapChangeCancelHandler(
    private val task: RetryGrpcFutureTask<Void>,
    private val manager: ServerCommunicationManager
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        task.cancel(true)
        manager.logger.information(
            manager.TAG,
            "Coroutine cancelled: ${throwable?.message} - reportMapChange cancelled"
        )
    }
}
