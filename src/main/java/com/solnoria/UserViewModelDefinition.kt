/*
 * Builds the UserViewModelImpl that is registered as UserViewModel, resolving most dependencies
 * from the scope and passing two lambdas whose lookups happen only when they are called.
 */
package com.solnoria

import com.solnoria.data.DataManager
import com.solnoria.user.viewmodels.UserViewModel
import com.solnoria.user.viewmodels.UserViewModelImpl

import net.openid.appauth.AuthorizationService

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object UserViewModelDefinition : (Scope, ParametersHolder) -> UserViewModel {
    /**
     * isDataAvailable rechecks DataManager on each call. authServiceProvider gets or creates the
     * TRIP scope, so building this view model does not open that scope.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder) = UserViewModelImpl(
        authRepo = scope.get(),
        userRepo = scope.get(),
        authInfoBundle = scope.get(),
        logger = scope.get(),
        preferences = scope.get(),
        logoutUseCase = scope.get(),
        isDataAvailable = { DataManager.isDataAvailable(scope.androidContext()) },
        authServiceProvider = {
            scope.getKoin().getOrCreateScope(Scopes.TRIP.id, named("TRIP"))
                .get<AuthorizationService>()
        },
        errorReporter = scope.get()
    )
}
