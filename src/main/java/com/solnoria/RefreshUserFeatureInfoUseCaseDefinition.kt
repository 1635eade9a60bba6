package com.solnoria

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.logging.Logger
import com.solnoria.ui.usermanagment.RefreshUserFeatureInfoUseCase
import com.solnoria.user.repository.UserRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefreshUserFeatureInfoUseCaseDefinition : Lambda<RefreshUserFeatureInfoUseCase>(2), Function2<Scope, ParametersHolder, RefreshUserFeatureInfoUseCase> {
    override operator fun invoke(single: Scope, it: ParametersHolder): RefreshUserFeatureInfoUseCase {
        // The use case gets a ScopeSupplier over this scope alongside the instances resolved here;
        // Koin throws if any requested type has no definition.
        return RefreshUserFeatureInfoUseCase(
            single.get<ServerCommunicationManager>(),
            single.get<UserRepository>(),
            ScopeSupplier(single),
            single.get<Logger>()
        )
    }
}
