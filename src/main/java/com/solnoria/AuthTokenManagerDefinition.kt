/*
 * Koin factory creating the AuthTokenManager from dependencies resolved in the scope.
 */
package com.solnoria

import com.solnoria.communication.ServerCommunicationManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The explicit function type makes the result the interface type, not AuthTokenManagerImpl.
 */
val AuthTokenManagerDefinition: (Scope, ParametersHolder) -> ServerCommunicationManager.AuthTokenManager = { scope, _ ->
    AuthTokenManagerImpl(
        tokenRefreshHandler = scope.get(),
        logger = scope.get()
    )
}
