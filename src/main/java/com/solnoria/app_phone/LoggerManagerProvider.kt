package com.solnoria.app_phone

import android.content.ComponentCallbacks
import com.solnoria.LoggerManager
import org.koin.core.qualifier.Qualifier as KeyedValue
import unnamed.koinScope

/**
 * Looks up LoggerManager in the scope of callbacks on every invocation, without caching.
 */
class LoggerManagerProvider(
  private val callbacks: ComponentCallbacks,
  private val qualifier: KeyedValue?,
  private val parameters: (() -> Any?)?,
) : () -> LoggerManager {
  override fun invoke(): LoggerManager =
    callbacks.koinScope().get(LoggerManager::class, qualifier, parameters)
}
