/*
 * RxJava mapping function that logs a warning about resetting the shutdown timer, then returns an
 * observable re-emitting the same channel after a fixed number of seconds. The log always names
 * the finalize-trip channel type, whatever channel is passed.
 */
package com.solnoria.communication

import com.solnoria.logging.Logger
import io.grpc.ManagedChannel
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.functions.Function as MapperFunction
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

private class UnusedSubscriptionDelay(
	private val logger: Logger,
	private val manager: ServerCommunicationManager,
	private val delay: Int
) : MapperFunction<ManagedChannel, ObservableSource<out ManagedChannel>> {
	override fun apply(channel: ManagedChannel): ObservableSource<out ManagedChannel> {
		this.logger.warning(
			this.manager.TAG,
			"Resetting shutdown timer for ${ServerCommunicationManager.ChannelType.FINALIZE_TRIP_CHANNEL.toString()} (hash: ${channel.hashCode()})"
		)
		// The delay is in seconds: with 30, the same channel is emitted 30 seconds after
		// subscription, and with 0 it is emitted without waiting.
		return Observable.just(channel)
			.delay(this.delay.toLong(), TimeUnit.SECONDS)
	}
}
