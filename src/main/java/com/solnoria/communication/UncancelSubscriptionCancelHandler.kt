/*
 * Cancellation handler for uncancelSubscription: it cancels the retry task, then logs the
 * cancellation cause's message, which shows as null when no cause was passed.
 */
package com.solnoria.communication

import com.solnoria.communication.retry_grpc_executor.RetryGrpcFutureTask

internal class UncancelSubscriptionCancelHandler(
    private val task: RetryGrpcFutureTask<Void>,
    private val manager: ServerCommunicationManager
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        task.cancel(true)
        manager.logger.information(
            manager.TAG,
            "Coroutine cancelled: ${throwable?.message} - uncancelSubscription cancelled"
        )
    }
}
