/*
 * Supplies Koin with a CurrentAppConfiguration built from the scope's preferences and logger, each
 * resolved by its constructor parameter's type; any injection parameters are ignored.
 */
package com.solnoria

import com.solnoria.appconfiguration.CurrentAppConfiguration

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CurrentAppConfigurationDefinition :
    Function2<Scope, ParametersHolder, CurrentAppConfiguration> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): CurrentAppConfiguration {
        return CurrentAppConfiguration(
            preferences = scope.get(),
            logger = scope.get()
        )
    }
}
