package com.solnoria.app_phone

import android.content.ComponentCallbacks
import com.solnoria.logging.Logger
import org.koin.core.qualifier.Qualifier as KeyedValue
import unnamed.koinScope

/**
 * Looks up Logger in the scope of callbacks on every invocation, without caching.
 */
class LoggerProvider(
  private val callbacks: ComponentCallbacks,
  private val qualifier: KeyedValue?,
  private val parameters: (() -> Any?)?,
) : () -> Logger {
  override fun invoke(): Logger =
    callbacks.koinScope().get(Logger::class, qualifier, parameters)
}
