/*
 * Builds an AppInstallationDeviceValidationManager by resolving its server communication manager,
 * app configuration, logger and preferences from the Koin scope by type, and takes the context
 * from androidContext(), which fails if no Android context was registered; injection parameters
 * are ignored.
 */
package com.solnoria

import com.solnoria.validation.AppInstallationDeviceValidationManager

import kotlin.jvm.functions.Function2

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppInstallationDeviceValidationManagerDefinition :
    Function2<Scope, ParametersHolder, AppInstallationDeviceValidationManager> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AppInstallationDeviceValidationManager {
        return AppInstallationDeviceValidationManager(
            serverCommunicationManager = scope.get(),
            appConfiguration = scope.get(),
            logger = scope.get(),
            preferences = scope.get(),
            context = scope.androidContext()
        )
    }
}
