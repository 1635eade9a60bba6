/*
 * Looks up a LoggerManager from Koin through the component's scope on each invoke; a null
 * qualifier selects the unqualified binding, and any parameters definition is handed on at every
 * lookup.
 */
package com.solnoria.app_phone

import android.content.ComponentCallbacks
import com.solnoria.LoggerManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LoggerManagerProvider(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?,
) : () -> LoggerManager {
  @OptIn(KoinInternalApi::class)
  override fun invoke(): LoggerManager =
    callbacks.getKoinScope().get(LoggerManager::class, qualifier, parameters)
}
