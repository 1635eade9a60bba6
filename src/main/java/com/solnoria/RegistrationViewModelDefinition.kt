package com.solnoria

import com.solnoria.ui.launch.RegistrationViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Only needs a logger and the scope's UserViewModel; parameters are ignored.
 */
internal object RegistrationViewModelDefinition : (Scope, DefinitionParameters) -> RegistrationViewModel {
    override fun invoke(scope: Scope, parameter: DefinitionParameters) = RegistrationViewModel(
        logger = scope.get(),
        userViewModel = scope.get()
    )
}
