/*
 * Resolves a Logger from the Koin container reached through the given Android component, passing
 * on the optional qualifier and parameters. The lookup is repeated on every invoke rather than
 * cached here.
 */
package com.solnoria.ui.settingspermissions

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import org.koin.android.ext.android.getKoin
import com.solnoria.logging.Logger
import org.koin.core.qualifier.Qualifier

class LoggerProvider(
	private val thisInject: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?
) : Function0<Logger> {
	override fun invoke(): Logger = thisInject.getKoin().get(Logger::class, qualifier, parameters)
}
