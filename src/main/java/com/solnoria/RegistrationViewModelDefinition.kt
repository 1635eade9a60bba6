/*
 * Builds a RegistrationViewModel from a logger and the user view model resolved from the Koin
 * scope; definition parameters are ignored.
 */
package com.solnoria

import com.solnoria.ui.launch.RegistrationViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RegistrationViewModelDefinition : (Scope, ParametersHolder) -> RegistrationViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder) = RegistrationViewModel(
        logger = scope.get(),
        userViewModel = scope.get()
    )
}
