/*
 * Cancellation callback for voucher validation: on coroutine cancellation it cancels the retrying
 * gRPC task with interruption allowed and logs the cause's message, or null.
 */
package com.solnoria.communication

import com.solnoria.communication.retry_grpc_executor.RetryGrpcFutureTask

internal class ValidateVoucherCancel(
	private val task: RetryGrpcFutureTask<Void>,
	private val manager: ServerCommunicationManager
) : Function1<Throwable?, Unit> {
	override fun invoke(p1: Throwable?) {
		this.task.cancel(true)
		this.manager.logger.information(
			this.manager.TAG,
			"Coroutine cancelled: ${p1?.message} - validateVoucher cancelled"
		)
	}
}
