package com.solnoria.communication

import com.solnoria.communication.retry_grpc_executor.RetryGrpcFutureTask

/**
 * Cancels the pending getSubscriptionConversionCalculations task and logs it when the calling coroutine is cancelled.
 */
internal class GetSubscriptionConversionCalculationsCancelHandler(
    private val task: RetryGrpcFutureTask<*>,
    private val manager: ServerCommunicationManager,
) : Function1<Throwable?, Unit> {
    /**
     * Cancels the task before logging; with a null cause the message reads "Coroutine cancelled:
     * null".
     */
    override fun invoke(e: Throwable?) {
        task.cancel(true)
        manager.logger.information(
            manager.TAG,
            "Coroutine cancelled: " + e?.message + " - getSubscriptionConversionCalculations cancelled"
        )
    }
}
