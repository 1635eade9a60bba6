package com.solnoria.app_phone

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import org.koin.android.ext.android.getKoin
import com.solnoria.logging.Logger
import org.koin.core.qualifier.Qualifier as KeyedValue

/**
 * Looks up Logger in the scope of callbacks on every invocation, without caching.
 */
class LoggerProvider(
  private val callbacks: ComponentCallbacks,
  private val qualifier: KeyedValue?,
  private val parameters: ParametersDefinition?,
) : () -> Logger {
  override fun invoke(): Logger =
    callbacks.getKoin().get(Logger::class, qualifier, parameters)
}
