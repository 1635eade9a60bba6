package com.solnoria.app_phone

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import org.koin.android.ext.android.getKoin
import com.solnoria.LoggerManager
import org.koin.core.qualifier.Qualifier as KeyedValue

/**
 * Looks up LoggerManager in the scope of callbacks on every invocation, without caching.
 */
class LoggerManagerProvider(
  private val callbacks: ComponentCallbacks,
  private val qualifier: KeyedValue?,
  private val parameters: ParametersDefinition?,
) : () -> LoggerManager {
  override fun invoke(): LoggerManager =
    callbacks.getKoin().get(LoggerManager::class, qualifier, parameters)
}
