package com.solnoria

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Fixed build number resolved through named("buildNumber"). Definition parameters are ignored.
 */
internal val BuildNumberDefinition: (Scope, DefinitionParameters) -> String =
  { _, _ -> "4483" }
