package com.solnoria.communication

import com.solnoria.communication.retry_grpc_executor.RetryGrpcFutureTask

/**
 * Cancels the pending getSubscriptionFirstOfferUrl task and logs it when the calling coroutine is cancelled.
 */
internal class GetSubscriptionFirstOfferUrlCancelHandler(
    private val task: RetryGrpcFutureTask<*>,
    private val manager: ServerCommunicationManager,
) : Function1<Throwable?, Unit> {
    /**
     * Cancels the task first; the cancellation cause is not logged, only a fixed message.
     */
    override fun invoke(e: Throwable?) {
        task.cancel(true)
        manager.logger.information(
            manager.TAG,
            "Coroutine cancelled - getSubscriptionFirstOfferUrl cancelled"
        )
    }
}
