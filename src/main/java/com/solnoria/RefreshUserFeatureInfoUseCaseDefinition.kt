package com.solnoria

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.logging.Logger
import com.solnoria.ui.usermanagment.RefreshUserFeatureInfoUseCase
import com.solnoria.user.repository.UserRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefreshUserFeatureInfoUseCaseDefinition : Lambda<RefreshUserFeatureInfoUseCase>(2), Function2<Scope, ParametersHolder, RefreshUserFeatureInfoUseCase> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): RefreshUserFeatureInfoUseCase {
        // The use case gets a SolnoriaManagerSupplier over this scope alongside the instances resolved here;
        // Koin throws if any requested type has no definition.
        return RefreshUserFeatureInfoUseCase(
            scope.get<ServerCommunicationManager>(),
            scope.get<UserRepository>(),
            SolnoriaManagerSupplier(scope),
            scope.get<Logger>()
        )
    }
}
