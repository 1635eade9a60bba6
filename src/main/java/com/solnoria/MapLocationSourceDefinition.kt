/*
 * Creates a MapLocationSource with no dependencies; registered as a single, so one instance is
 * shared.
 */
package com.solnoria

import com.solnoria.location.MapLocationSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val MapLocationSourceDefinition: (Scope, ParametersHolder) -> MapLocationSource =
  { _, _ -> MapLocationSource() }
