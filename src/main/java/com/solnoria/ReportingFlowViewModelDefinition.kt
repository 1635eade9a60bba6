package com.solnoria

import com.solnoria.report.ReportingFlowViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Arguments resolve by constructor parameter types; definition parameters are ignored.
 */
val ReportingFlowViewModelDefinition = { scope: Scope, _: DefinitionParameters ->
    ReportingFlowViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
