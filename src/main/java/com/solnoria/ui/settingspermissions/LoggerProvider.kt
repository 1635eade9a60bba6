package com.solnoria.ui.settingspermissions

import android.content.ComponentCallbacks
import com.solnoria.logging.Logger
import unnamed.KoinAccess
import org.koin.core.qualifier.Qualifier

class LoggerProvider(
	private val thisInject: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: Function0<*>?
) : Function0<Logger> {
	/**
	 * Looks up a Logger through Koin on every call; nothing is cached, qualifier and parameters
	 * may be null.
	 */
	override fun invoke(): Logger = KoinAccess.getKoin(thisInject).get(Logger::class, qualifier, parameters)
}
