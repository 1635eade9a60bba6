package com.solnoria

import com.solnoria.location.MapLocationSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Built with no dependencies. As a single, every caller shares this instance.
 */
internal val MapLocationSourceDefinition: (Scope, DefinitionParameters) -> MapLocationSource =
  { _, _ -> MapLocationSource() }
