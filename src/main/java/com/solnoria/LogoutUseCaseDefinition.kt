/*
 * Koin factory assembling LogoutUseCase from collaborators resolved in the scope.
 */
package com.solnoria

import com.solnoria.login.credentialsbackup.ClearSavedCredentialsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * clearCredentials waits to resolve ClearSavedCredentialsUseCase until LogoutUseCase calls the
 * lambda, and each call resolves it again and runs it.
 */
val LogoutUseCaseDefinition = { scope: Scope, _: ParametersHolder ->
    LogoutUseCase(
        logger = scope.get(),
        solnoriaManager = scope.get(),
        bluetoothManager = scope.get(),
        preferences = scope.get(),
        userRepository = scope.get(),
        clearCredentials = { scope.get<ClearSavedCredentialsUseCase>()() },
    )
}
