package com.solnoria

import com.solnoria.user.repository.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FeatureToggleRouterProvider : Function2<Scope, DefinitionParameters, FeatureToggleRouter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FeatureToggleRouter {
        // Each call builds a new router from the scope's user repository.
        return FeatureToggleRouterImpl(scope.get<UserRepository>())
    }
}
