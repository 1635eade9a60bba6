package com.solnoria

import com.solnoria.speedlimitreporting.ReportSpeedLimitViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * savedStateHandle comes from the caller's first definition parameter, not the scope, so callers must
 * supply it.
 */
val ReportSpeedLimitViewModelDefinition = { scope: Scope, parameters: ParametersHolder ->
    ReportSpeedLimitViewModel(
        savedStateHandle = parameters.component1(),
        logger = scope.get(),
        repository = scope.get(),
        sendSpeedLimitReportUseCase = scope.get()
    )
}
