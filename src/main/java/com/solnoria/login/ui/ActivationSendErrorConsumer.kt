/*
 * Logs the message of any error raised while sending an activation code, through the screen's
 * logger under OTPScreen's tag.
 */
package com.solnoria.login.ui

import io.reactivex.rxjava3.functions.Consumer as Predicate2

internal class ActivationSendErrorConsumer(
	private val screen: OTPScreen
) : Predicate2<Throwable> {
	override fun accept(
		e: Throwable
	) {
		screen.logger.error(
			OTPScreen.TAG,
			"Error sending activation code: ${e.message}"
		)
	}
}
