/*
 * Koin factory building ReportingFlowViewModel.
 */
package com.solnoria

import com.solnoria.report.ReportingFlowViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Four positional arguments, each resolved by the type the constructor expects at that position.
 */
val ReportingFlowViewModelDefinition = { scope: Scope, _: ParametersHolder ->
    ReportingFlowViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
