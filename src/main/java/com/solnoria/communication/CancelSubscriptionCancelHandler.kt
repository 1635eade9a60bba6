/*
 * Cancels the pending cancelSubscription task with cancel(true) and logs a fixed message; unlike
 * several sibling handlers, it ignores the cause entirely.
 */
package com.solnoria.communication

import com.solnoria.communication.retry_grpc_executor.RetryGrpcFutureTask

internal class CancelSubscriptionCancelHandler(
    private val task: RetryGrpcFutureTask<Void>,
    private val manager: ServerCommunicationManager,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        task.cancel(true)
        manager.logger.information(manager.TAG, "Coroutine cancelled - cancelSubscription cancelled")
    }
}
