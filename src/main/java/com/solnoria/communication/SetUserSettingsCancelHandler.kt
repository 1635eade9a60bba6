/*
 * Cancellation handler that accepts a retry task of any result type: it cancels the task, then
 * logs the cancellation cause's message, or null when there is none.
 */
package com.solnoria.communication

import com.solnoria.communication.retry_grpc_executor.RetryGrpcFutureTask

internal class SetUserSettingsCancelHandler(
    private val task: RetryGrpcFutureTask<*>,
    private val manager: ServerCommunicationManager
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        task.cancel(true)
        manager.logger.information(
            manager.TAG,
            "Coroutine cancelled: ${throwable?.message} - setUserSettings cancelled"
        )
    }
}
