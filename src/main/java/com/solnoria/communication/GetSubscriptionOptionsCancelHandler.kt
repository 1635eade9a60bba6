package com.solnoria.communication

import com.solnoria.communication.retry_grpc_executor.RetryGrpcFutureTask

/**
 * Cancels the pending getSubscriptionOptions task and logs it when the calling coroutine is cancelled.
 */
internal class GetSubscriptionOptionsCancelHandler(
    private val task: RetryGrpcFutureTask<*>,
    private val manager: ServerCommunicationManager,
) : Function1<Throwable?, Unit> {
    /**
     * Cancels the task first; the cause is ignored and only a fixed message is logged.
     */
    override fun invoke(e: Throwable?) {
        task.cancel(true)
        manager.logger.information(
            manager.TAG,
            "Coroutine cancelled - getSubscriptionOptions cancelled"
        )
    }
}
