/*
 * Builds the ErrorNotificationManager from the container's Context and Logger; registered as a
 * single, so one instance is shared.
 */
package com.solnoria

import android.content.Context
import com.solnoria.logging.Logger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ErrorNotificationManagerDefinition: (Scope, ParametersHolder) ->
ErrorNotificationManager =
  { scope, _ ->
    ErrorNotificationManager(
      scope.get<Context>(),
      scope.get<Logger>(),
    )
  }
