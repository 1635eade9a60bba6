package com.solnoria.communication

import com.solnoria.communication.retry_grpc_executor.RetryGrpcFutureTask

/**
 * Cancels the pending linkExternalIdentityProvider task and logs it when the calling coroutine is cancelled.
 */
internal class LinkExternalIdentityProviderCancelHandler(
    private val task: RetryGrpcFutureTask<*>,
    private val manager: ServerCommunicationManager,
) : Function1<Throwable?, Unit> {
    /**
     * Cancels the task before logging; a null cause leaves "null" in the message instead of
     * failing.
     */
    override fun invoke(e: Throwable?) {
        task.cancel(true)
        manager.logger.information(
            manager.TAG,
            "Coroutine cancelled: " + e?.message + " - linkExternalIdentityProvider cancelled"
        )
    }
}
