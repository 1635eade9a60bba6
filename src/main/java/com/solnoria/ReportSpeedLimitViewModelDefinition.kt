package com.solnoria

import com.solnoria.speedlimitreporting.ReportSpeedLimitViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * savedState comes from the caller's first definition parameter, not the scope, so callers must
 * supply it.
 */
val ReportSpeedLimitViewModelDefinition = { scope: Scope, parameters: ParametersHolder ->
    ReportSpeedLimitViewModel(
        savedState = parameters.component1(),
        logger = scope.get(),
        pendingSpeedLimitReportRepository = scope.get(),
        sendSpeedLimitReportUseCase = scope.get()
    )
}
