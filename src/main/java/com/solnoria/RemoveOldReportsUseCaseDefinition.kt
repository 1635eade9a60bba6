/*
 * Builds a RemoveOldReportsUseCase from the scope's logger and pending speed-limit report
 * repository; the repository is requested by its interface type, so it follows whatever
 * implementation that type is bound to.
 */
package com.solnoria

import com.solnoria.speedlimitreporting.RemoveOldReportsUseCase

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RemoveOldReportsUseCaseDefinition :
    Function2<Scope, ParametersHolder, RemoveOldReportsUseCase>  {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoveOldReportsUseCase =
        RemoveOldReportsUseCase(
            logger = scope.get(),
            pendingSpeedLimitReportRepository = scope.get(),
        )
}
