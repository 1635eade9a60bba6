/*
 * Creates a fresh BroadcastReceiverTimer per request, combining the Android context and Logger
 * with four caller parameters.
 */
package com.solnoria

import com.solnoria.logging.Logger
import com.solnoria.utility.BroadcastReceiverTimer
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val BroadcastReceiverTimerFactory:
  (Scope, ParametersHolder) -> BroadcastReceiverTimer =
  { scope, parameters ->
    val (intervalMillis: Long, requestCode: Int, intentAction: String, repeating: Boolean) = parameters
    BroadcastReceiverTimer(
      scope.androidContext(),
      scope.get<Logger>(),
      intervalMillis,
      requestCode,
      intentAction,
      repeating,
    )
  }
