/*
 * Provides the version name, cutting any hyphen suffix; "3.9.3" has none, so it stays whole.
 */
package com.solnoria

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val VersionNameDefinition: (Scope, ParametersHolder) -> String =
  { _, _ -> "3.9.3".substringBefore("-") }
