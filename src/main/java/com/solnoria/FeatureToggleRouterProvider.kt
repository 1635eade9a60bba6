/*
 * Koin factory that builds the feature toggle router from three dependencies in the given scope;
 * only the user repository is named by type.
 */
package com.solnoria

import com.solnoria.user.repository.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeatureToggleRouterProvider : Function2<Scope, ParametersHolder, FeatureToggleRouter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeatureToggleRouter {
        return FeatureToggleRouterImpl(scope.get<UserRepository>(), scope.get(), scope.get())
    }
}
