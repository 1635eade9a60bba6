/*
 * Resolves a Logger from Koin on every invoke, using the scope taken from the ComponentCallbacks
 * plus the stored qualifier and parameters; nothing is cached here.
 */
package com.solnoria.app_phone

import android.content.ComponentCallbacks
import com.solnoria.logging.Logger
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LoggerProvider(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?,
) : () -> Logger {
  @OptIn(KoinInternalApi::class)
  override fun invoke(): Logger =
    callbacks.getKoinScope().get(Logger::class, qualifier, parameters)
}
