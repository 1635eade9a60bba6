/*
 * Binds the PendingSpeedLimitReportRepository interface to its preferences-backed implementation,
 * so anyone asking Koin for the interface gets a repository built from the scope's logger and
 * preferences data source.
 */
package com.solnoria

import com.solnoria.speedlimitreporting.PendingSpeedLimitReportRepository
import com.solnoria.speedlimitreporting.PreferencesBackedPendingSpeedLimitReportRepository

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PendingSpeedLimitReportRepositoryDefinition :
    Function2<Scope, ParametersHolder, PendingSpeedLimitReportRepository> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PendingSpeedLimitReportRepository = PreferencesBackedPendingSpeedLimitReportRepository(
        logger = scope.get(),
        preferencesDataSource = scope.get(),
    )
}
