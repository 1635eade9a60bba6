/*
 * Koin definition that builds an AlarmScreens with no dependencies and ignores any parameters.
 */
package com.solnoria

import com.solnoria.ui.AlarmScreens
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AlarmScreensDefinition: (Scope, ParametersHolder) -> AlarmScreens =
  { _, _ -> AlarmScreens() }
