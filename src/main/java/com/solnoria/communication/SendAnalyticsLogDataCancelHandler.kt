/*
 * Cancellation handler: it cancels the retry task, then logs a fixed message under the manager's
 * TAG; the cancellation cause is ignored, so the log never says why.
 */
package com.solnoria.communication

import com.solnoria.communication.retry_grpc_executor.RetryGrpcFutureTask

internal class SendAnalyticsLogDataCancelHandler(
    private val task: RetryGrpcFutureTask<Void>,
    private val manager: ServerCommunicationManager
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        task.cancel(true)
        manager.logger.information(
            manager.TAG,
            "Coroutine cancelled - logAppAnalytics cancelled"
        )
    }
}
