package com.solnoria

import com.solnoria.app_phone.CredentialsBackupHandler
import com.solnoria.ui.usermanagment.TokenRefreshHandler

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Tokens the handler refreshes are backed up through CredentialsBackupHandler.
 */
val TokenRefreshHandlerDefinition = { scope: Scope, _: ParametersHolder ->
    TokenRefreshHandler(
        logger = scope.get(),
        logOutUseCase = scope.get(),
        storeToken = CredentialsBackupHandler::saveCredentials
    )
}
