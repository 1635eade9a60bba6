/*
 * Provides the build number as a fixed String, registered under the name buildNumber.
 */
package com.solnoria

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val BuildNumberDefinition: (Scope, ParametersHolder) -> String =
  { _, _ -> "4483" }
