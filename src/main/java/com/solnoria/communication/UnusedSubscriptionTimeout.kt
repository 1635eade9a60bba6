/*
 * Consumer that logs a warning, then shuts down the channel it receives, which ends the
 * finalize-trip channel's shutdown timer.
 */
package com.solnoria.communication

import com.solnoria.logging.Logger
import io.grpc.ManagedChannel
import io.reactivex.rxjava3.functions.Consumer

private class UnusedSubscriptionTimeout(
	private val logger: Logger,
	private val manager: ServerCommunicationManager
) : Consumer<ManagedChannel> {
	override fun accept(channel: ManagedChannel) {
		this.logger.warning(
			this.manager.TAG,
			"Timer expired - shutting down ${ServerCommunicationManager.ChannelType.FINALIZE_TRIP_CHANNEL.toString()} (hash: ${channel.hashCode()})"
		)
		// shutdown() rejects new calls but lets calls already in progress finish, and it does not
		// wait for termination.
		channel.shutdown()
	}
}
