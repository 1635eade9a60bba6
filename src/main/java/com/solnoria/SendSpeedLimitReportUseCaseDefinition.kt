/*
 * Creates a SendSpeedLimitReportUseCase wired to the scope's logger and server communication
 * manager, both resolved by type on each invocation; injection parameters are not consulted.
 */
package com.solnoria

import com.solnoria.speedlimitreporting.SendSpeedLimitReportUseCase

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SendSpeedLimitReportUseCaseDefinition : Function2<Scope, ParametersHolder, SendSpeedLimitReportUseCase>  {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SendSpeedLimitReportUseCase =
        SendSpeedLimitReportUseCase(
            logger = scope.get(),
            serverCommunicationManager = scope.get(),
        )
}
