/*
 * Cancels the pending activateDevice task with cancel(true), then logs the cause's message, which
 * prints as "null" when no cause is given.
 */
package com.solnoria.communication

import com.solnoria.communication.retry_grpc_executor.RetryGrpcFutureTask

internal class ActivateDeviceCancelHandler(
    private val task: RetryGrpcFutureTask<Void>,
    private val manager: ServerCommunicationManager,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        task.cancel(true)
        manager.logger.information(manager.TAG, "Coroutine cancelled: ${cause?.message} - activateDevice cancelled")
    }
}
