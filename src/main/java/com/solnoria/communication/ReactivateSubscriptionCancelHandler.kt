package com.solnoria.communication

import com.solnoria.communication.retry_grpc_executor.RetryGrpcFutureTask

/**
 * Cancels the pending reactivateSubscription task and logs it when the calling coroutine is cancelled.
 */
internal class ReactivateSubscriptionCancelHandler(
    private val task: RetryGrpcFutureTask<*>,
    private val manager: ServerCommunicationManager,
) : Function1<Throwable?, Unit> {
    /**
     * Cancels the task first, then logs the cause's message, or "null" when the cause is null.
     */
    override fun invoke(e: Throwable?) {
        task.cancel(true)
        manager.logger.information(
            manager.TAG,
            "Coroutine cancelled: " + e?.message + " - reactivateSubscription cancelled"
        )
    }
}
