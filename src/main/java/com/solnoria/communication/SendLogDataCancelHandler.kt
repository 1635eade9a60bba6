/*
 * Cancellation handler: it cancels the retry task, then logs a fixed message through the manager's
 * logger; the Throwable argument is not read.
 */
package com.solnoria.communication

import com.solnoria.communication.retry_grpc_executor.RetryGrpcFutureTask

internal class SendLogDataCancelHandler(
    private val task: RetryGrpcFutureTask<Void>,
    private val manager: ServerCommunicationManager
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        task.cancel(true)
        manager.logger.information(
            manager.TAG,
            "Coroutine cancelled - storeLog cancelled"
        )
    }
}
