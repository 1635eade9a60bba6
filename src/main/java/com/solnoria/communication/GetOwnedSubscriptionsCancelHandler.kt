package com.solnoria.communication

import com.solnoria.communication.retry_grpc_executor.RetryGrpcFutureTask

/**
 * Cancels the pending getOwnedSubscriptions task and logs it when the calling coroutine is cancelled.
 */
internal class GetOwnedSubscriptionsCancelHandler(
    private val task: RetryGrpcFutureTask<*>,
    private val manager: ServerCommunicationManager,
) : Function1<Throwable?, Unit> {
    /**
     * Cancels the task first; the cause is ignored, so the log line never includes its message.
     */
    override fun invoke(e: Throwable?) {
        task.cancel(true)
        manager.logger.information(
            manager.TAG,
            "Coroutine cancelled - getOwnedSubscriptions cancelled"
        )
    }
}
