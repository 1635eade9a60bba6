/*
 * Cancellation callback for a suspended installation check: on coroutine cancellation it cancels
 * the retrying gRPC task and logs the cause.
 */
package com.solnoria.communication

import com.solnoria.communication.retry_grpc_executor.RetryGrpcFutureTask

internal class ValidateApplicationInstallationCancel(
	private val task: RetryGrpcFutureTask<Void>,
	private val manager: ServerCommunicationManager
) : Function1<Throwable?, Unit> {
	override fun invoke(p1: Throwable?) {
		// Passing true lets a running attempt be interrupted; a null cause is logged as null.
		this.task.cancel(true)
		this.manager.logger.information(
			this.manager.TAG,
			"Coroutine cancelled: ${p1?.message} - ValidateAppInstallation cancelled"
		)
	}
}
