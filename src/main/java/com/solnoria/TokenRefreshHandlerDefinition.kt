package com.solnoria

import com.solnoria.ui.usermanagment.TokenRefreshHandler

import net.openid.appauth.AuthorizationService

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The provider resolves AuthorizationService lazily from the TRIP scope on each call, creating
 * that scope if absent, instead of at construction.
 */
val TokenRefreshHandlerDefinition = { scope: Scope, _: ParametersHolder ->
    TokenRefreshHandler(
        logger = scope.get(),
        authRepository = scope.get(),
        authorizationServiceProvider = {
            scope.getKoin()
                .getOrCreateScope(Scopes.TRIP.id, named("TRIP"))
                .get<AuthorizationService>()
        },
        userViewModel = scope.get(),
        userRepository = scope.get(),
        errorReporter = scope.get()
    )
}
